/*
 * Shows almanac details for the timestamp passed in as two linked lists: a horizontal strip of
 * subtitles and a vertical list of content blocks. initVar hands the intent's timestamp and
 * keywords to AlmanacViewModel, loadData asks it to load, and its titles and contents LiveData
 * fill the two adapters. Tapping a subtitle smooth-scrolls the content to the first block whose
 * title contains it. Scrolling the content highlights the subtitle at the first visible position,
 * and new contents trigger a jump to the first block matching the keywords.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityAlmanacBinding
import com.jallenia.calendar.ui.almanac.adapter.AlmanacContentAdapter
import com.jallenia.calendar.ui.almanac.adapter.AlmanacSubTitleAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.AlmanacViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import unnamed.DisplayUtil

class AlmanacActivity : AdBaseActivity<AlmanacViewModel, ActivityAlmanacBinding>() {

    /**
     * Set in initVar and read when contents arrive, so initVar must run before the contents
     * observer fires.
     */
    private lateinit var keywords: String

    private val subTitleAdapter = AlmanacSubTitleAdapter()
    private val contentAdapter = AlmanacContentAdapter()

    override fun initVar() {
        super.initVar()
        // Missing extras give a timestamp of 0 and empty keywords, and both reach the ViewModel
        // before loadData asks it to load.
        val timestamp = intent.extras?.getLong("timestamp", 0) ?: 0L
        keywords = intent.extras?.getString("keywords", "") ?: ""
        mViewModel.setParams(timestamp, keywords)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_almanac
    }

    private lateinit var smoothScroller : LinearSmoothScroller
    override fun initView() {
        // SNAP_TO_START makes a smooth scroll end with the target row at the top of the list
        // rather than just inside the screen. One instance is reused, with targetPosition reset
        // before every start.
        smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        mDataBinding.run {
            ivBack.setOnClickListener {
                onBackPressed()
            }

            // 松散二级标题
            rvSubTitle.layoutManager =
                LinearLayoutManager(self(), LinearLayoutManager.HORIZONTAL, false)
            rvSubTitle.addItemDecoration(
                VerticalDividerItemDecoration.Builder(self())
                    .size(DisplayUtil.dpToPx(10))
                    .color(Color.TRANSPARENT)
                    .showLastDivider()
                    .build()
            )
            rvSubTitle.adapter = subTitleAdapter
            subTitleAdapter.setOnItemClickListener { adapter, view, position ->
                subTitleAdapter.data.getOrNull(position)?.let { subTitle ->
                    var index = -1
                    // forEachIndexed cannot break, so the early return skips the remaining items
                    // once a match is found and the first match wins. For example, titles ["A x",
                    // "B y", "A z"] with subtitle "A" give index 0.
                    contentAdapter.data.forEachIndexed { pos, dataModel ->
                        if (index > -1) {
                            return@forEachIndexed
                        }
                        if (dataModel.title.contains(subTitle)) {
                            index = pos
                        }
                    }
                    if (index > -1) {
                        val layoutManager = contentAdapter.recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            smoothScroller.targetPosition = index
                            layoutManager.startSmoothScroll(smoothScroller)
                        }
                    }
                }
            }

            // 松散内容
            rvContent.layoutManager = LinearLayoutManager(self())
            rvContent.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(self())
                    .size(DisplayUtil.dpToPx(8))
                    .color(Color.TRANSPARENT)
                    .showLastDivider()
                    .build()
            )
            // Keeps up to 12 off-screen item views ready without rebinding when the user jumps
            // back and forth between sections.
            rvContent.setItemViewCacheSize(12)
            rvContent.adapter = contentAdapter

            rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                        manager.findFirstVisibleItemPosition()
                            .let {
                                // findFirstVisibleItemPosition returns -1 when nothing is shown.
                                // Otherwise the content position is used directly as the subtitle
                                // index, so the two lists are expected to line up one to one.
                                if (it > -1) {
                                    subTitleAdapter.setSelectedPosition(it)
                                }
                            }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    override fun initDataObserver() {
        mViewModel.titles.observe(this) { subTitles ->
            subTitleAdapter.setList(subTitles.filterNotNull())
        }

        mViewModel.contents.observe(this) { contents ->
            contentAdapter.setList(contents)
            // The search and scroll are posted to the view, so they run after the setList call
            // above has been handed to the list rather than in the same pass.
            mDataBinding.rvContent.post {
                // jump to the first item whose title contains the keywords
                var index = -1
                contentAdapter.data.forEachIndexed { pos, model ->
                    if (index > -1) {
                        return@forEachIndexed
                    }
                    if (model.title.contains(keywords)) {
                        index = pos
                    }
                }
                if (index > -1) {
                    // Uses the same first-match search as the subtitle click, but with keywords,
                    // and jumps with scrollToPositionWithOffset at offset 0 instead of animating.
                    subTitleAdapter.setSelectedPosition(index)
                    (contentAdapter.recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                        manager.scrollToPositionWithOffset(index, 0)
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.loadAlmanac()
    }

    /**
     * Scroll listeners and adapters are detached before super, so no scroll callback reaches
     * subTitleAdapter during teardown and the lists drop their adapter references.
     */
    override fun onDestroy() {
        mDataBinding.rvSubTitle.clearAnimation()
        mDataBinding.rvSubTitle.adapter = null
        mDataBinding.rvContent.clearOnScrollListeners()
        mDataBinding.rvContent.adapter = null
        super.onDestroy()
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }
}
