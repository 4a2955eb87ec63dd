/*
 * Shows the result of one lot draw, identified by the record id passed in the launch intent, and
 * gates its full content behind a reward-ad unlock for non-members. The record id and auto flag
 * are read from the intent in initVar, and loadData then asks the view model to load that record.
 * The view model's results arrive through two LiveData observers: one fills the header text and
 * list, the other shows or hides the mask.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivitySmartLotDetailsBinding
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotDetailsViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.launch
import unnamed.DisplayUtil
import unnamed.SmartLotRepository

/**
 * 详情页
 * @ClassName:      SmartLotDetailsActivity
 */
class SmartLotDetailsActivity :
        AdBaseActivity<SmartLotDetailsViewModel, ActivitySmartLotDetailsBinding>() {
    companion object {
        /**
         * Intent extra key for the record id; a missing extra reads as -1, and loadData then skips
         * loading.
         */
        const val KEY_DBINSERTID: String = "DBInsertId"
        const val KEY_AUTO: String = "isAuto"
    }

    // 跳转过来时将 dbid传给本界面
    private var dbInsertId: Long = -1

    // 启动本界面由外层设置
    private var autoMode: Boolean = false

    override fun initDataObserver() {
        // A true value hides both the mask and the watch-ad prompt; false shows them again.
        mViewModel.rewardUnlocked.observe(this) { isFree ->
            mDataBinding.ivMask.visibility = if (isFree) View.GONE else View.VISIBLE
            mDataBinding.tvWatchView.visibility = if (isFree) View.GONE else View.VISIBLE
        }

        mViewModel.smartLotDetails.observe(this) {
            mDataBinding.tvQian.text = it.qian
            mDataBinding.tvIndex.text = it.index
            mDataBinding.tvDate.text = it.date
            listAdapter.setList(it.list)
        }
    }

    override fun initVar() {
        super.initVar()
        // loadData uses this id, so it has to be read here before loadData runs.
        dbInsertId = intent.getLongExtra(KEY_DBINSERTID, -1L)
        autoMode = intent.getBooleanExtra(KEY_AUTO, false)
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.recycleView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mContext)
                    .size(DisplayUtil.dpToPx(2))
                    .margin(DisplayUtil.dpToPx(10))
                    .drawable(R.drawable.shape_dotted_line_cc924d)
                    .build()
            )
            adapter = listAdapter

        }
        mDataBinding.tvAgain.setOnClickListener {
            // With CLEAR_TOP and SINGLE_TOP, an existing SmartLotActivity in the task is brought
            // forward and any activities above it are cleared, so no second copy is created;
            // onBackPressed then closes this screen as well.
            val intent = Intent(self(), SmartLotActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            startActivity(intent)
            onBackPressed()
        }
        mDataBinding.tvFree.setOnClickListener {
            lifecycleScope.launch {
                // Members load directly with the second argument true. Non-members first ask the
                // repository whether this record is already unlocked.
                if (ProjectConfig.config.isNotMember) {
                    // A null result from checkUnlock ends the click with no load and no ad.
                    SmartLotRepository.checkUnlock(dbInsertId)?.let {
                        if (it.isUnlocked) {
                            mViewModel.loadSign(dbInsertId, true)
                        } else {
                            // The view model is told about the unlock only in the ad's completion
                            // callback, so the mask stays until then.
                            AdHelper.showRewardAd(this@SmartLotDetailsActivity, false) {
                                mViewModel.onRewardVideoAdOver(dbInsertId)
                            }
                        }
                    }
                } else {
                    mViewModel.loadSign(dbInsertId, true)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Ids of zero or below, including the -1 default, are treated as absent and nothing is
        // loaded.
        if (dbInsertId > 0) {
            mViewModel.loadSign(dbInsertId, autoMode)
        }

    }

    /**
     * The adapter is created lazily on first use in initView, so it exists before the observers
     * call setList.
     */
    private val listAdapter by lazy {
        SmartLotContentAdapter()
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_smart_lot_details
}
