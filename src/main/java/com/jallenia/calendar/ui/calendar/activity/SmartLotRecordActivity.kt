/*
 * Lists past lot-draw records with pull-to-refresh and paging through a SmartRefreshLayout, and
 * opens the details screen for the tapped record. loadData starts the first refresh. The view
 * model's record list replaces the adapter's data, and its RefreshStatus values tell the layout
 * which refresh or load-more animation to finish. The refresh listener only forwards user gestures
 * to the view model's refresh and load-more calls.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.data.model.RefreshStatus
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotRecordViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.ColorUtil
import unnamed.DisplayUtil

/**
 * @ClassName:      SmartLotRecordActivity
 * 单签记录
 */
class SmartLotRecordActivity :
        AdBaseActivity<SmartLotRecordViewModel, ActivitySmartLotRecordBinding>() {

    override fun getTitleBar(): android.view.View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_smart_lot_record

    override fun initDataObserver() {
        mViewModel.apply {
            records.observe(this@SmartLotRecordActivity) {
                adapter.setList(it)
            }
            refreshStatus.observe(this@SmartLotRecordActivity) {
                // Each status finishes only its own animation. LoadMoreSuccessAndNoData also marks
                // the layout as having no more data, so further load-more gestures stop.
                when (it) {
                    is RefreshStatus.RefreshSuccess -> {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    }
                    is RefreshStatus.LoadMoreSuccess -> {
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    is RefreshStatus.LoadMoreSuccessAndNoData -> {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.recycleView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mContext)
                    .size(DisplayUtil.dpToPx(1))
                    .margin(DisplayUtil.dpToPx(12))
                    .color(ColorUtil.parseColor("#707070"))
                    .build()
            )
            // The qualified name points to the activity's adapter property, because inside apply a
            // bare adapter would be the RecyclerView's own.
            adapter = this@SmartLotRecordActivity.adapter

        }
        adapter.setOnItemClickListener { _, _, index ->
            adapter.data.getOrNull(index)?.let {
                val intent = Intent(self(), SmartLotDetailsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // Only the record id is passed, so the details screen reads its auto flag as
                    // false.
                    putExtra(SmartLotDetailsActivity.KEY_DBINSERTID, it.dbInsertId)
                }
                startActivity(intent)
            }
        }

        mDataBinding.smartRefreshLayout.apply {
            // Load-more starts disabled, so at first only pull-to-refresh is offered. Nothing in
            // this class turns it back on.
            setEnableLoadMore(false)
            // onLoadMore asks the view model for the next page; onRefresh reloads from the start.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mViewModel.doGetMoreRecord()

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mViewModel.doOnRefreshRecord()
                }

            })

        }
    }

    private val adapter by lazy {
        SmartLotRecordAdapter()
    }

    override fun loadData() {
        super.loadData()
        // The first page is requested through the same refresh call as a pull gesture, so it
        // arrives by the records and refreshStatus observers.
        mViewModel.doOnRefreshRecord()
    }

}
