/*
 * Runs a dream-keyword search screen. The typed text goes to the view model's search, either from
 * the search button or from the keyboard's search action. Each list the view model publishes in
 * results rebuilds the three-column grid. Tapping a result starts JiemengDetailActivity with the
 * keyword's id under "jiemengId".
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityJiemengSearchBinding
import com.jallenia.calendar.ui.almanac.adapter.JiemengKeywordAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengSearchViewModel

/** 解梦搜索: keywords containing the typed text; a result opens its detail. */
class JiemengSearchActivity : AdBaseActivity<JiemengSearchViewModel, ActivityJiemengSearchBinding>() {

    override fun getLayoutId() = R.layout.activity_jiemeng_search

    override fun initView() {
        mDataBinding.rvResult.layoutManager = GridLayoutManager(this, 3)
        with(mDataBinding.searchInput) {
            backButton.setOnClickListener { finish() }
            searchButton.setOnClickListener { mViewModel.search(searchEdit.text.toString()) }
            // Returns true only for IME_ACTION_SEARCH, so only that action is consumed and
            // searched, and any other editor action is left to the system.
            searchEdit.setOnEditorActionListener { _, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_SEARCH).also {
                    if (it) mViewModel.search(searchEdit.text.toString())
                }
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.results.observe(this) {
            // An empty list shows the empty-state text and leaves the grid with no cells.
            mDataBinding.emptyText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter is built for every emission, so the click listener has to be attached
            // again each time.
            val adapter = JiemengKeywordAdapter(it)
            adapter.setOnKeywordClickListener(object : JiemengKeywordAdapter.OnKeywordClickListener {
                override fun onKeywordClick(item: JiemengKeyword) {
                    startActivity(Intent(this@JiemengSearchActivity, JiemengDetailActivity::class.java)
                        .putExtra("jiemengId", item.id))
                }
            })
            mDataBinding.rvResult.adapter = adapter
        }
    }
}
