/*
 * Shows one hour-luck string per row, coloured #D43D3C when the entry is flagged as the current
 * hour and #333333 otherwise. The flag is set by OldAlmanacAdapter when it builds the list.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.OldAlmanacHourLuckEntity

class OldAlmanacHourLuckAdapter :
    BaseQuickAdapter<OldAlmanacHourLuckEntity, BaseViewHolder>(R.layout.item_old_almanac_hour_luck) {
    override fun convert(holder: BaseViewHolder, item: OldAlmanacHourLuckEntity) {
        // The content view id comes from the com.jallenia.ad R class, so the item layout must
        // contain a view with that id.
        holder.setText(com.jallenia.ad.R.id.tv_content, item.hourLuck)
        if (item.isCurrentHour) {
            holder.setTextColor(com.jallenia.ad.R.id.tv_content, Color.parseColor("#D43D3C"))
        } else {
            holder.setTextColor(com.jallenia.ad.R.id.tv_content, Color.parseColor("#333333"))
        }
    }
}
