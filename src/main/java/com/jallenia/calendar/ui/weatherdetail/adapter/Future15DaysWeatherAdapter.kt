/*
 * Binds daily forecast rows that each hold two LineView charts, one for highs and one for lows,
 * plus date, sky, wind and air quality text. Each row's charts receive the previous and next
 * items' temperatures so that segments from neighbouring rows can join. The first row omits its
 * left segment and the last row omits its right. Scale bounds come from the four public min/max
 * fields, which callers set before binding so that every row draws on the same scale.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.WeatherTextUtil
import com.jallenia.calendar.view.LineView

class Future15DaysWeatherAdapter(listData: MutableList<WeatherHomeBean.ItemDailyBean>) :
        BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(
                R.layout.item_future_15_days_weather,
                listData
        ) {

    /**
     * These values are copied into each row only as it binds, so rows bound before a change keep
     * the old scale until they are rebound.
     */
    var bottomMinValue = 0
    var topMinValue = 0

    var topMaxValue = 1
    var bottomMaxValue = 1

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {

        // layoutPosition is used directly as the data index for the neighbour lookups below.
        val position = holder.layoutPosition
        var line_top = holder.getView<LineView>(R.id.line_top)
        var line_bottom = holder.getView<LineView>(R.id.line_bottom)
        if(position == 0){
            line_top.setDrawLeftLine(false)
            line_bottom.setDrawLeftLine(false)
        }else{
            line_top.setDrawLeftLine(true)
            line_bottom.setDrawLeftLine(true)
            // Example: the row at position 2 gets item 1's temperatures as its last values and
            // item 3's as its next values.
            line_top.setlastValue(getItem(position - 1).maxTemperature)
            line_bottom.setlastValue(getItem(position - 1).minTemperature)
        }
        // In a one-item list, position 0 is also the last position, so both side segments are
        // turned off.
        if(position == itemCount - 1){
            line_top.setDrawRightLine(false)
            line_bottom.setDrawRightLine(false)
        }else{
            line_top.setDrawRightLine(true)
            line_bottom.setDrawRightLine(true)
            line_top.nextValue = getItem(position + 1).maxTemperature
            line_bottom.nextValue = getItem(position + 1).minTemperature
        }
        line_top.maxValue = topMaxValue
        line_top.minValue = topMinValue
        line_bottom.maxValue = bottomMaxValue
        line_bottom.minValue = bottomMinValue
        line_top.currentValue = item.maxTemperature
        line_bottom.currentValue = item.minTemperature


        // The offset is the item's index minus one, so index 1 maps to offset 0 and index 0 maps
        // to -1.
        val itemPosition = getItemPosition(item)
        holder.setText(
                R.id.tv_date,
                DateUtils.getDayLabel(itemPosition - 1)
        )
        holder.setText(
                R.id.tv_date_str,
                DateUtils.formatDateOffset(itemPosition - 1)
        )

        holder.setText(R.id.tv_temperature_max, "${item.maxTemperature}℃")
        holder.setText(R.id.tv_temperature_min, "${item.minTemperature}℃")
        // The morning sky code feeds the day description and icon; the afternoon code feeds the
        // night ones.
        holder.setText(R.id.tv_desc, WeatherTextUtil.getSkyconDesc(item.morningSkyconNum))
        holder.setText(R.id.tv_desc_night, WeatherTextUtil.getSkyconDesc(item.afternoonSkyconNum))
        holder.setText(R.id.tv_wind, WeatherTextUtil.getWindDesc(item.windDescNum))

        // Wind level rules: if both values are 0, the row shows "微风". If only one is non-zero,
        // that value is shown. If both are equal, a single value is shown. Otherwise the range
        // from min to max is shown, for example min 3 and max 5 give "3~5级".
        if (item.maxWind == 0 && item.minWind == 0){
            holder.setText(R.id.tv_wind_level, "微风")
        } else if (item.maxWind == 0 && item.minWind != 0) {
            holder.setText(R.id.tv_wind_level, "${item.minWind}级")
        } else if (item.maxWind != 0 && item.minWind == 0) {
            holder.setText(R.id.tv_wind_level, "${item.maxWind}级")
        } else if (item.maxWind == item.minWind) {
            holder.setText(R.id.tv_wind_level, "${item.maxWind}级")
        } else {
            holder.setText(R.id.tv_wind_level, "${item.minWind}~${item.maxWind}级")
        }

        holder.setText(
                R.id.tv_quality,
                WeatherTextUtil.getAirQualityLevel(
                        item.airQuality
                )
        )
        val ivStatusDay: ImageView = holder.getView(R.id.iv_status_day)
        val ivStatusNight: ImageView = holder.getView(R.id.iv_status_night)
        WeatherTextUtil.setSkyconIcon(ivStatusDay, item.morningSkyconNum)
        WeatherTextUtil.setSkyconIcon(ivStatusNight, item.afternoonSkyconNum)


    }
}
