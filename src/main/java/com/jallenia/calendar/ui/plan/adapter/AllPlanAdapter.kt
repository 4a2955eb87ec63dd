/*
 * Binds each FlagEntity to one row of the week-plan list, showing its title (or a grey placeholder
 * when the title is empty) and its time. Taps on the delete and time views are passed to the
 * optional clickListener as the row position plus the tapped view's id.
 */
package com.jallenia.calendar.ui.plan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.rewardvideo.toColor
import unnamed.FlagEntity

class AllPlanAdapter(private val clickListener: ((position: Int, viewID: Int) -> Unit)? = null)  :
    BaseQuickAdapter<FlagEntity, BaseViewHolder>(R.layout.item_week_plan) {
    override fun convert(holder: BaseViewHolder, item: FlagEntity) {
        if (item.title.isNotEmpty()) {
            holder.setText(R.id.item_title, item.title)
            holder.setTextColor(R.id.item_title, "#333333".toColor())
        } else {
            holder.setText(R.id.item_title, "无主题")
            holder.setTextColor(R.id.item_title, "#999999".toColor())
        }
        // Hour and minute are each zero-padded to two digits, so hour 9 and minute 5 display as
        // 09:05.
        holder.setText(R.id.item_time, "${String.format("%02d", item.hour)}:${String.format("%02d", item.minute)}")

        holder.getView<TextView>(R.id.item_delete).setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so a recycled holder
            // reports the row it currently shows.
            clickListener?.invoke(holder.layoutPosition, R.id.item_delete)
        }
        holder.getView<TextView>(R.id.item_time).setOnClickListener {
            clickListener?.invoke(holder.layoutPosition, R.id.item_time)

        }

    }


}
