package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R

/** The 宜 or 忌 words of the current two-hour slot, one to a cell. */
class TimeAvoidShouldAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_text, item)
    }
}
