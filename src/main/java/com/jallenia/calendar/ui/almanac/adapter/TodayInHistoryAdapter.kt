/*
 * Binds past-year events to list rows: for each bound row, convert copies the item's date, title
 * and content into three text views, so each field shows as plain text.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.TodayInHistoryData

/** Events of one month and day in past years: year, title and text. */
class TodayInHistoryAdapter(layoutResId: Int, data: MutableList<TodayInHistoryData.Item>?) :
    BaseQuickAdapter<TodayInHistoryData.Item, BaseViewHolder>(layoutResId, data) {
    /**
     * Runs for every bound row, including recycled ones, and sets all three fields each time, so
     * no text from an earlier item stays behind.
     */
    override fun convert(holder: BaseViewHolder, item: TodayInHistoryData.Item) {
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }
}
