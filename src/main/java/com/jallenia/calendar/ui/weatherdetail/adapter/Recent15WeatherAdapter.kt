/*
 * Binds daily items into date tabs, each showing a day label, a date string and the morning sky
 * icon. A selected tab gets full opacity, a highlighted background, dark text and a visible bottom
 * line. An unselected tab is dimmed to 0.8 alpha, and its text is dark in the light theme and
 * white otherwise. The highlight follows item.isSelect, so the caller moves it by changing that
 * flag and rebinding.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.WeatherTextUtil
import unnamed.BuildFlags

/**
 * The layout and colors come from com.jallenia.base.R, while view ids and drawables come from
 * com.cshzm.hchinesecalendar.R.
 */
class Recent15WeatherAdapter(list: MutableList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) : BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(R.layout.item_tab_date, list) {

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        val llDate = holder.getView<LinearLayout>(R.id.ll_date)

        // Both branches set alpha, background, text colors and bottom line visibility, so a
        // recycled tab never keeps the other state's look.
        if (item.isSelect){
            llDate.alpha = 1f
            holder.setBackgroundResource(com.cshzm.hchinesecalendar.R.id.item_tab_date_rl, com.cshzm.hchinesecalendar.R.drawable.item_tab_date_today_bg_shape)
            //tv_date_str
            holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date_str, context.resources.getColor(R.color.color_333333))
            //tv_date
            holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date, context.resources.getColor(R.color.color_333333))

            holder.setVisible(com.cshzm.hchinesecalendar.R.id.line_bottom, true)
        }else{
            llDate.alpha = 0.8f
            holder.setBackgroundResource(com.cshzm.hchinesecalendar.R.id.item_tab_date_rl, com.cshzm.hchinesecalendar.R.drawable.item_tab_date_default_bg_shape)
            if (BuildFlags.isLightTheme()) {
                holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date_str, context.resources.getColor(R.color.color_333333))
                holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date, context.resources.getColor(R.color.color_333333))

            }else{
                holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date_str, context.resources.getColor(com.jallenia.ad.R.color.white))
                holder.setTextColor(com.cshzm.hchinesecalendar.R.id.tv_date, context.resources.getColor(com.jallenia.ad.R.color.white))
            }
            holder.setVisible(com.cshzm.hchinesecalendar.R.id.line_bottom, false)
        }

        // The offset is the item's index minus one, so the tab at index 1 gets offset 0.
        val position = getItemPosition(item)
        holder.setText(com.cshzm.hchinesecalendar.R.id.tv_date, DateUtils.getDayLabel(position - 1))
        holder.setText(com.cshzm.hchinesecalendar.R.id.tv_date_str, DateUtils.formatDateOffset(position - 1))
        val ivStatus: ImageView = holder.getView(com.cshzm.hchinesecalendar.R.id.iv_status)

        // Only the morning sky code is drawn; the afternoon value is not used here.
        WeatherTextUtil.setSkyconIcon(ivStatus, item.morningSkyconNum)
    }
}
