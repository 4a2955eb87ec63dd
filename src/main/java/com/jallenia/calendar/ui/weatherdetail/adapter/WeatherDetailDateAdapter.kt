/*
 * Binds date items into tabs with a day label and a date string derived from the item's index
 * minus one. The background shape switches on item.isSelect. Text colors change only when
 * BuildFlags.isBlueTheme is true; in other themes the colors from the layout remain.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.util.DateUtils
import unnamed.BuildFlags
import unnamed.ColorUtil

class WeatherDetailDateAdapter(list: MutableList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) : BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(R.layout.weather_detail_date_item_layout, list) {

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        // Example: the item at index 0 gets offset -1 and the item at index 2 gets offset 1.
        val position = getItemPosition(item)
        holder.setText(R.id.tv_date, DateUtils.getDayLabel(position - 1))
        holder.setText(R.id.tv_week, DateUtils.formatDateOffset(position - 1))
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.weather_detail_date_selected_shape)
            if (BuildFlags.isBlueTheme()) {
                holder.setTextColor(R.id.tv_week, ColorUtil.parseColor("#3B8EFF"))
                holder.setTextColor(R.id.tv_date, ColorUtil.parseColor("#97B7EC"))
            }
        } else {
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.weather_detail_date_default_shape)
            // In the blue theme, both branches set both text colors, so a tab recycled from the
            // selected state loses its selected colors.
            if (BuildFlags.isBlueTheme()) {
                holder.setTextColor(R.id.tv_week, ColorUtil.parseColor("#ffffffff"))
                holder.setTextColor(R.id.tv_date, ColorUtil.parseColor("#C3D9FF"))
            }
        }
    }
}
