/*
 * Shows JiemengClass items as selectable text chips and reports taps through its own
 * OnItemClickListener. The adapter only reflects item.isSelect and never changes it, so the
 * selection moves only when the caller edits the data and notifies.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.calendar.ui.almanac.activity.JiemengGroupActivity

/**
 * The list is copied with toMutableList, so later edits to the caller's list do not reach the
 * adapter.
 */
class JiemengClassAdapter(listData: List<JiemengClass>) : BaseQuickAdapter<JiemengClass,BaseViewHolder>(
    R.layout.item_jiemeng_class, listData.toMutableList()) {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: JiemengClass,position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: JiemengClass) {
        holder.setText(com.jallenia.ad.R.id.tv_name, item.name)

        val textView = holder.getView<TextView>(com.jallenia.ad.R.id.tv_name)
        // The host context must be a JiemengGroupActivity, or this cast throws ClassCastException.
        val activity = context as JiemengGroupActivity
        if (item.isSelect) {
            textView.isSelected = true
            textView.setTextColor(activity.resources.getColor(R.color.color_white))
        } else {
            textView.isSelected = false
            textView.setTextColor(activity.resources.getColor(R.color.color_C18A53))
        }
        holder.getView<TextView>(com.jallenia.ad.R.id.tv_name).setOnClickListener {
            // The position is read at tap time, so it follows moves and may be NO_POSITION (-1) if
            // the row was removed.
            listener?.onItemClick(item,holder.bindingAdapterPosition)
        }
    }
}
