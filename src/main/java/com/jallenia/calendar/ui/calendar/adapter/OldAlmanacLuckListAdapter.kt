/*
 * Lists luck strings with one shared selected flag, so every row gets the same colour and selected
 * state.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R

class OldAlmanacLuckListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_old_almanac_luck_list) {

    /**
     * Defaults to true. Changing it affects only rows bound afterwards, so visible rows change
     * only after the adapter is notified.
     */
    var selected: Boolean = true

    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.getView(com.jallenia.ad.R.id.tv_content) as TextView).run {
            text = item
            if (selected) {
                setTextColor(Color.parseColor("#D43D3C"))
                // isSelected is set together with the colour, so state-based drawables on the
                // TextView follow the same flag.
                isSelected = true
            } else {
                setTextColor(Color.parseColor("#666666"))
                isSelected = false
            }
        }
    }
}
