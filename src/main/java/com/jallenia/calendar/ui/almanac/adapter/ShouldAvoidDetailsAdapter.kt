/*
 * Fills each row from the ready-made texts of a ShouldAvoidDayModel and works out only the
 * relative-day label itself.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.model.ShouldAvoidDayModel

/** The matching days of 宜忌详情. */
class ShouldAvoidDetailsAdapter : BaseQuickAdapter<ShouldAvoidDayModel, BaseViewHolder>(R.layout.item_should_avoid_details) {
    override fun convert(holder: BaseViewHolder, item: ShouldAvoidDayModel) {
        holder.setText(R.id.tv_date, item.solarText)
        holder.setText(R.id.tv_week, item.weekText)
        holder.setText(R.id.tv_lunar, item.lunarText)
        // The sign of daysFromToday picks the label: 0 gives 今天, 3 gives "3天后", and -2 is negated
        // to give "2天前".
        holder.setText(
            R.id.tv_day_count,
            when {
                item.daysFromToday == 0 -> "今天"
                item.daysFromToday > 0 -> "${item.daysFromToday}天后"
                else -> "${-item.daysFromToday}天前"
            }
        )
    }
}
