/*
 * Renders grouped city choices, where each row shows a group title above its own nested
 * four-column grid of places. The outer adapter builds each row's inner grid once and afterwards
 * only replaces its data. A tap on a place goes from the child adapter straight to the listener
 * passed in here.
 */
package com.jallenia.calendar.ui.my.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemChooseCityBinding
import com.jallenia.calendar.ui.my.activity.OnPlaceSelectedListener
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import unnamed.DisplayUtil

class ChooseCityAdapter(private val placeListener: OnPlaceSelectedListener) : BaseQuickAdapter<ChooseCityModel, BaseDataBindingHolder<ItemChooseCityBinding>>(R.layout.item_choose_city) {

    override fun convert(holder: BaseDataBindingHolder<ItemChooseCityBinding>, item: ChooseCityModel) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            rvChildren.apply {
                // A layout manager exists only after this row's RecyclerView has been set up, so
                // recycled holders skip this branch and do not add the divider decoration a second
                // time, which would stack the spacing.
                if (layoutManager == null) {
                    isNestedScrollingEnabled = false
                    // 设置瀑布流布局管理器，列数为4   每个item的高度会自己去适应内容的高度，支持不同高度啦
                    layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                    addItemDecoration(GridDividerItemDecoration(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(18), 0))
                    adapter = ChooseCityChildAdapter().apply {
                        setOnItemClickListener { adapter, view, position ->
                            data.getOrNull(position)?.let {
                                placeListener.onPlaceSelected(it)
                            }
                        }
                    }
                }
            }

            (rvChildren.adapter as? ChooseCityChildAdapter)?.apply {
                // Runs on every bind, so a reused holder shows the places of the group it is now
                // bound to.
                setList(item.list)
            }
        }
    }
}
