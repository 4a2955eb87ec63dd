/*
 * Shows holidays grouped by year. Each outer row sets the year text and feeds that year's list
 * into a nested RecyclerView driven by HolidaysChildAdapter. The nested list is set up only the
 * first time a row view is bound, which is detected by a missing layout manager. Recycled rows
 * keep their manager, divider and adapter and only receive new data.
 */
package com.jallenia.calendar.ui.calendar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHolidaysBinding
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.DisplayUtil

class HolidaysAdapter : BaseQuickAdapter<HolidaysModel, BaseDataBindingHolder<ItemHolidaysBinding>>(
    R.layout.item_holidays
) {
    /**
     * 重写这个协议的绑定方法
     *
     * @param holder 基类封装过的viewholder
     * @param item   数据
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemHolidaysBinding>,
        item: HolidaysModel
    ) {
        holder.dataBinding?.apply {
            tvYear.text = item.year
            // This check ensures the divider decoration is added once per row view; without it,
            // every rebind of a recycled row would stack another divider.
            if (rvHolidays.layoutManager == null) {
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer one.
                rvHolidays.isNestedScrollingEnabled=false
                rvHolidays.layoutManager = LinearLayoutManager(rvHolidays.context)
                // Tablets get a thicker divider. Phones get a thin divider that also uses the
                // margin and the holidays_divider colour.
                if (BuildFlags.isTablet()){
                    val dividerItem = HorizontalDividerItemDecoration.Builder(rvHolidays.context)
                        .size(DisplayUtil.dpToPx(10))
                        .color(ColorUtil.parseColor("#ffffff"))
                        .build()
                    rvHolidays.addItemDecoration(dividerItem)
                }else{
                    val dividerItem = HorizontalDividerItemDecoration.Builder(rvHolidays.context)
                        .size(DisplayUtil.dpToPx(1))
                        .margin(DisplayUtil.dpToPx(12))
                        .color(ColorUtil.getColor(com.cshzm.hchinesecalendar.R.color.holidays_divider))
                        .build()
                    rvHolidays.addItemDecoration(dividerItem)
                }

                val adapter = HolidaysChildAdapter()
                // This adapter is reused on every later bind of the row, and those binds only swap
                // in the new year's list through setList.
                rvHolidays.adapter = adapter
            }
            (rvHolidays.adapter as? HolidaysChildAdapter)?.setList(item.list)
        }
    }
}
