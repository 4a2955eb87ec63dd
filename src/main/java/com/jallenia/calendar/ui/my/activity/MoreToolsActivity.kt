/*
 * Shows the tool groups of MoreToolsViewModel in a vertical list and routes each tap by its
 * schema. loadData asks the view model for the groups, itemList's observer hands them to the
 * adapter, and onItemClicked opens either an activity named by the schema or a web page.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityMoreToolsBinding
import com.jallenia.calendar.ui.my.adapter.MyAdapter
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import com.jallenia.calendar.ui.my.fragment.MyItemClickListener
import com.jallenia.calendar.ui.my.viewmodel.MoreToolsViewModel
import com.jallenia.calendar.ui.web.WebViewActivity

/**
 * 更多工具: the groups of MoreToolsViewModel; a tap opens the entry's activity or web page.
 */
class MoreToolsActivity : AdBaseActivity<MoreToolsViewModel, ActivityMoreToolsBinding>(), MyItemClickListener {

    /**
     * Built on first use in initView, with this activity as its click listener.
     */
    private val adapter by lazy { MyAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_more_tools

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.recycleView.layoutManager = LinearLayoutManager(self())
        mDataBinding.recycleView.adapter = adapter
    }

    override fun initDataObserver() {
        mViewModel.itemList.observe(this) { adapter.setList(it) }
    }

    override fun loadData() {
        mViewModel.doGetItemList()
    }

    /**
     * Taps on a whole group do nothing.
     */
    override fun onItemListClicked(listModel: MyItemListModel?) {}

    override fun onItemClicked(itemModel: MyItemModel?) {
        val schema = itemModel?.schema ?: return
        // A schema starting with "com" is taken as a fully qualified activity class name; anything
        // else goes to WebViewActivity as an address.
        if (schema.startsWith("com")) {
            // runCatching swallows a class that cannot be found or started, so such a tap does
            // nothing.
            runCatching { startActivity(Intent(self(), Class.forName(schema))) }
        } else {
            WebViewActivity.start(self(), schema)
        }
    }
}
