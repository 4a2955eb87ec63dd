/*
 * Binds each LunarDate into a day cell showing a label, a weather icon from a, a high from c and a
 * low from d. The selected cell gets a highlighted background. Tapping a cell posts the LunarDate
 * itself on the default EventBus, but only when a, b, c and d are all non-null.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.LunarDate
import com.jallenia.calendar.util.ViewUtil2
import com.jallenia.calendar.util.WeatherTextUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BuildFlags

class FortyWeatherAdapter(listData: MutableList<LunarDate>) :
        BaseQuickAdapter<LunarDate, BaseViewHolder>(R.layout.item_forty_weather, listData){

    override fun convert(holder: BaseViewHolder, item: LunarDate) {
        val itemView = holder.itemView
        ViewUtil2.setViewRadius(itemView, 12)

        if (item.isCurrentDay) {
            holder.setText(R.id.tv_day, "今天")
        } else {
            // When festivalSolar is null or empty, the cell shows the plain day number.
            holder.setText(R.id.tv_day, item.festivalSolar.takeIf { !it.isNullOrEmpty() } ?: item.day.toString())
        }

        if (item.a != null) {
            holder.setImageResource(R.id.iv_weather, WeatherTextUtil.getWeatherIconRes(item.a!!))
            holder.setVisible(R.id.iv_weather, true)
        } else {
            holder.setVisible(R.id.iv_weather, false)
        }
        if (item.c != null) {
            holder.setText(R.id.tv_high, "${item.c}°")
            holder.setVisible(R.id.tv_high, true)
            // Restores the text colors saved in the tag the first time this view lost its high
            // value, so a recycled view that was grayed out gets its normal color back.
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            (tvDay.getTag(R.id.tv_day) as? ColorStateList)?.let { tvDay.setTextColor(it) }
        } else {
            holder.setVisible(R.id.tv_high, false)
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            // The original colors are cached only once, before the gray is applied; otherwise a
            // later bind would cache the gray itself.
            if (tvDay.getTag(R.id.tv_day) == null) tvDay.setTag(R.id.tv_day, tvDay.textColors)
            holder.setTextColorRes(R.id.tv_day, R.color.color_gray)
            // A day without a high overrides the earlier label with the bare day number, even for
            // today or a festival.
            holder.setText(R.id.tv_day, item.day.toString())
        }

        if (item.d != null) {
            holder.setText(R.id.tv_low, "${item.d}°")
            holder.setVisible(R.id.tv_low, true)
        } else {
            holder.setVisible(R.id.tv_low, false)
        }

        if (item.isSelect) {
            // 0xFFECF8FE needs toInt because the literal exceeds Int.MAX_VALUE and is typed as
            // Long.
            if (BuildFlags.isNewStyle()) {
                holder.setBackgroundColor(R.id.item_root, Color.WHITE)

            } else {
                holder.setBackgroundColor(R.id.item_root, 0xFFECF8FE.toInt())
            }
        } else {
            // Unselected cells are explicitly reset to transparent so a recycled view does not
            // keep a previous highlight.
            holder.setBackgroundColor(R.id.item_root, Color.TRANSPARENT);
        }

        // Only days with complete forecast data are posted
        holder.getView<View>(R.id.item_root).setOnClickListener {
            if (item.a != null &&
                    item.b != null &&
                    item.c != null &&
                    item.d != null) {
                EventBus.getDefault().post(item)
            }
        }

    }
}
