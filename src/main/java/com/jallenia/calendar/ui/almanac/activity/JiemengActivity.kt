/*
 * Shows the dream-interpretation home screen. initView shows a loading dialog, loadData asks the
 * view model for groups, and the groupList observer closes the dialog, prepends a hot-keyword
 * group and an itemType 2 row, then binds a JiemengGroupAdapter to the recycler view. The search
 * button opens the search screen, the close button finishes the activity, and onDestroy clears the
 * adapter's feed ad and any open dialog.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.util.LoadingUtils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityJiemengBinding
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengViewModel
import com.jallenia.calendar.util.EventTracker
import com.jallenia.calendar.util.HotKeywordSource

class JiemengActivity: AdBaseActivity<JiemengViewModel, ActivityJiemengBinding>() {
    /**
     * Starts with a null list so onDestroy has an adapter to call clearFeedAd on even if no group
     * list arrived; the observer replaces it.
     */
    private var groupAdapter: JiemengGroupAdapter = JiemengGroupAdapter(null)
    override fun getLayoutId() = R.layout.activity_jiemeng

    override fun initView() {
        EventTracker.trackEvent("jiemeng_activity")
        LoadingUtils.showLoadingDialog(this)
        initListener()
    }

    override fun loadData() {
        mViewModel.loadGroups()
    }

    override fun initDataObserver() {
        mViewModel.groupList.observe(this) {
            LoadingUtils.closeDialog()
            groupAdapter = JiemengGroupAdapter(it)
            //热门解梦
            val item = JiemengGroup()
            item.name = "热门解梦"
            val keywordList = HotKeywordSource.hotKeywords()
            item.keywordList = keywordList
            it.add(0, item)
            val item2 = JiemengGroup()
            item2.itemType = 2
            it.add(1, item2)
            // Indexes 2 to 13 are the first twelve loaded groups, because the two inserted entries
            // now sit at 0 and 1; this range needs at least twelve loaded groups.
            val subList = it.subList(2, 14)
            groupAdapter.setDataList(subList)
            groupAdapter.setOnGroupActionListener(JiemengActivityItemListener(this, this))
            mDataBinding.recyclerView.setLayoutManager(LinearLayoutManager(this@JiemengActivity))
            mDataBinding.recyclerView.setAdapter(groupAdapter)
        }
    }

    private fun initListener() {
        mDataBinding.searchButton.setOnClickListener {
            startActivity(Intent(this@JiemengActivity, JiemengSearchActivity::class.java))
        }
        mDataBinding.closeButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        groupAdapter.clearFeedAd()
        LoadingUtils.closeDialog()
    }
}
