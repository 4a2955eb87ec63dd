package com.jallenia.calendar.ui.calendar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHolidaysBinding
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.displayUtilDp2px
import unnamed.getColorRes
import unnamed.isTablet
import unnamed.parseColor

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
            // The inner list is set up only once per holder, when it has no layout manager yet.
            // Recycled holders then do not stack extra dividers or replace the child adapter.
            if (rvHolidays.layoutManager == null) {
                // With nested scrolling off, the inner list moves with the outer list instead of
                // scrolling on its own.
                rvHolidays.isNestedScrollingEnabled=false
                rvHolidays.layoutManager = LinearLayoutManager(rvHolidays.context)
                // Tablets get a thicker divider. Phones get a thin divider that also uses the
                // value given to public__2 and the holidays_divider colour.
                if (isTablet()){
                    val dividerItem = HorizontalDividerItemDecoration.Builder(rvHolidays.context)
                        .throw__2(displayUtilDp2px(10))
                        .break__2(parseColor("#ffffff"))
                        .native__2()
                    rvHolidays.addItemDecoration(dividerItem)
                }else{
                    val dividerItem = HorizontalDividerItemDecoration.Builder(rvHolidays.context)
                        .throw__2(displayUtilDp2px(1))
                        .public__2(displayUtilDp2px(12))
                        .break__2(getColorRes(com.cshzm.hchinesecalendar.R.color.holidays_divider))
                        .native__2()
                    rvHolidays.addItemDecoration(dividerItem)
                }

                val adapter = HolidaysChildAdapter()
                rvHolidays.adapter = adapter
            }
            (rvHolidays.adapter as? HolidaysChildAdapter)?.setList(item.list)
        }
    }
}
