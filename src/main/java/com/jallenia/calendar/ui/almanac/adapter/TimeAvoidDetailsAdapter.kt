/*
 * Each row joins the slot's stem and branch into its name and colours its 吉/凶 text. The rest is
 * read from the slot's lunar object: clash, sha direction, god directions, and the 宜 and 忌 lists.
 * The current-slot tag shows only on the row whose isCurrentTime is true.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.TimeAvoidData

/** 时辰宜忌: one two-hour slot a row, with its clash, gods, 宜 and 忌; the current slot marked. */
class TimeAvoidDetailsAdapter(layoutResId: Int, data: MutableList<TimeAvoidData>?) :
    BaseQuickAdapter<TimeAvoidData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TimeAvoidData) {
        val lunar = item.lunar
        holder.setText(R.id.tv_time_avoid, "${item.tianGan}${item.diZhi}时")
        holder.setText(R.id.tv_time, item.solarTime.toString())
        holder.setText(R.id.tv_luck, item.jiXiong)
        // As in the slot strip, only the exact text "吉" is red; everything else is dark grey.
        holder.setTextColor(R.id.tv_luck, Color.parseColor(if (item.jiXiong == "吉") "#D23C36" else "#333333"))
        holder.setText(
            R.id.tv_rush,
            "冲${lunar?.clashAnimal()}(${lunar?.clashStem()}${lunar?.clashBranch()})煞${lunar?.shaDirection()}"
        )
        holder.setText(
            R.id.tv_god,
            "财神-${lunar?.wealthGodPosition()} 喜神-${lunar?.joyGodPosition()} " +
                "福神-${lunar?.fortuneGodPosition()} 阳贵-${lunar?.yangGuiPosition()}"
        )
        // The words are joined with single spaces, and a null lunar or list leaves the line empty.
        holder.setText(R.id.tv_yi, lunar?.suitableList()?.joinToString(" ") ?: "")
        holder.setText(R.id.tv_ji, lunar?.avoidList()?.joinToString(" ") ?: "")
        // The tag's visibility is set on every bind, so a recycled row doesn't keep the tag from
        // the slot it showed before; null counts as not current.
        holder.setVisible(R.id.tv_current, item.isCurrentTime == true)
    }
}
