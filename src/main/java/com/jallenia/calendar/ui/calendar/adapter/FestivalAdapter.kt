/*
 * Fills each upcoming-festival row by copying five UpcomingFestivals fields into text views by id,
 * with no formatting or branching.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.UpcomingFestivals

/**
 * The caller supplies the layout id, so that layout must contain all five text view ids used in
 * convert.
 */
class FestivalAdapter(layoutResId: Int, data: MutableList<UpcomingFestivals>?) :
    BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UpcomingFestivals) {
        helper.setText(R.id.tv_day_of_month, item.dayOfMonth)
        helper.setText(R.id.tv_month, item.month)
        helper.setText(R.id.tv_festival, item.festival)
        helper.setText(R.id.tv_data, item.data)
        helper.setText(R.id.tv_differ_day, item.differDay)

    }


}
