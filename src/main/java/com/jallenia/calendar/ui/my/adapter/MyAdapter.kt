/*
 * Renders sections, each with an optional title, an optional more button and a nested four-column
 * grid of entries. Each row's nested grid is set up only once and gets new data on every bind.
 * Both taps go to the MyItemClickListener: the more button passes the whole section and a grid
 * cell passes its single entry.
 */
package com.jallenia.calendar.ui.my.adapter

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemMyBinding
import com.jallenia.calendar.ui.my.fragment.MyItemClickListener
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import unnamed.DisplayUtil

class MyAdapter(private val itemListener: MyItemClickListener) : BaseQuickAdapter<MyItemListModel, BaseDataBindingHolder<ItemMyBinding>>(R.layout.item_my) {

    override fun convert(holder: BaseDataBindingHolder<ItemMyBinding>, item: MyItemListModel) {
        holder.dataBinding?.apply {
            btnMore.visibility = if (item.showMore) View.VISIBLE else View.GONE
            // An empty title hides the header view instead of leaving a blank line.
            tvTitle.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
            tvTitle.text = item.title

            // Set again on every bind so that a recycled holder reports the section it shows now,
            // not the one it showed before.
            btnMore.setOnClickListener {
                itemListener.onItemListClicked(item)
            }

            rvChildren.apply {
                if (layoutManager == null) {
                    isNestedScrollingEnabled = false
                    // 设置瀑布流布局管理器，列数为4
                    layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                    // Added only in this first-setup branch, so the spacing does not pile up when
                    // the holder is reused.
                    addItemDecoration(GridSpacingItemDecoration(4, DisplayUtil.dpToPx(12), false, false))
                    adapter = MyChildAdapter().apply {
                        setOnItemClickListener { adapter, view, position ->
                            data.getOrNull(position)?.let {
                                itemListener.onItemClicked(it)
                            }

                        }
                    }
                }
            }

            (rvChildren.adapter as? MyChildAdapter)?.apply {
                setList(item.list)
            }
        }
    }

}
