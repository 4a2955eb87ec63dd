/*
 * Lists the time-avoid entries for one day, built by CalendarHelper.getTimeAvoidList from the
 * intent's isCurr flag and ymd date. initView fills the list first and then wires the back and
 * share buttons. onResume updates lastResumeDate unless a re-splash is in progress.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityTimeAvoidDetailsBinding
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidDetailsAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.LunarViewModel
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.ScreenshotUtil
import unnamed.BuildFlags
import unnamed.LunarDate2

class TimeAvoidDetailsActivity : AdBaseActivity<LunarViewModel, ActivityTimeAvoidDetailsBinding>() {
    /**
     * Calls onBackPressed instead of finish, unlike the taboo screen, so the back button takes the
     * same route as a system back press on an activity whose shouldBlockBack returns true.
     */
    private fun onBackClicked(activity: TimeAvoidDetailsActivity, it: View?) {
        activity.onBackPressed()
    }

    /**
     * Same capture-then-open order as the share action on the taboo screen; the Intent carries
     * neither the date nor any other extra.
     */
    private fun shareScreen(activity: TimeAvoidDetailsActivity, it: View?) {
        val view1 = activity.mDataBinding.root
        ScreenshotUtil.captureView(view1)
        activity.startActivity(Intent(activity.getSelf(), ShareActivity::class.java))
    }

    override fun shouldBlockBack(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_time_avoid_details

    override fun initView() {
        this.setupAvoidList()
        this.initListener()
    }

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
    }

    /** -----------------------------------------------------------------
     * 初始化适配器
    ----------------------------------------------------------------- */
    fun setupAvoidList() {
        // isCurr defaults to true when the caller leaves it out, and a missing ymd becomes an
        // empty string.
        val showDate = intent.getBooleanExtra("isCurr", true)
        val ymd = intent.getStringExtra("ymd") ?: ""
        var dataTime = ymd
        // An empty ymd falls back to today's solar date as formatted by toYmd, so getTimeAvoidList
        // is never called with an empty date.
        if (dataTime.isEmpty()) {
            val lunarDate = LunarDate2()
            dataTime = lunarDate.solar.toYmd()
        }
        val mList = CalendarHelper.getTimeAvoidList(showDate, dataTime)

        mDataBinding.recycleAvoidDetails.layoutManager =
            LinearLayoutManager(this@TimeAvoidDetailsActivity)
        // Created with no data and filled by setList straight afterwards, so the rows shown are
        // exactly the list that getTimeAvoidList returned.
        val mAdapter = TimeAvoidDetailsAdapter(R.layout.item_time_avoid_details, null)
        mDataBinding.recycleAvoidDetails.adapter = mAdapter
        mAdapter.setList(mList)
    }

    private fun initListener() {
        BuildFlags.applyDebugVisibility(mDataBinding.ivShare)

        mDataBinding.ivBack.setOnClickListener {
            onBackClicked(this, it)
        }

        mDataBinding.ivShare.setOnClickListener {
            shareScreen(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        //非重开屏场景需要更新下当前页面展示日期
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // Same rule as the taboo screen: the date is refreshed only when the resume is not a
        // re-splash.
        lastResumeDate = DateUtils.getToday()
    }
}
