/*
 * Binds each TimeAvoidData to one cell: the branch text, the 吉/凶 text coloured by its value, and a
 * tinted background on the current slot.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.TimeAvoidData

/** The strip of the twelve two-hour slots: branch and 吉/凶, the current slot marked. */
class NewLunarAvoidAdapter(layoutResId: Int, data: MutableList<TimeAvoidData>?) :
    BaseQuickAdapter<TimeAvoidData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TimeAvoidData) {
        // isCurrentTime is nullable, and null counts as not current, so that cell gets the fully
        // transparent background.
        val current = item.isCurrentTime == true
        holder.setText(R.id.tv_time, item.diZhi)
        holder.setText(R.id.tv_luck, item.jiXiong)
        // Only the exact text "吉" is drawn red; "凶", null or any other value is drawn dark grey.
        holder.setTextColor(R.id.tv_luck, Color.parseColor(if (item.jiXiong == "吉") "#D23C36" else "#333333"))
        holder.setBackgroundColor(R.id.ll_item, Color.parseColor(if (current) "#FBE3D6" else "#00000000"))
    }
}
