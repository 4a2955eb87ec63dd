/*
 * Binds each hour of a day's forecast to a row with its time, temperature, sky icon and one
 * segment of a temperature line. The owner sets the vertical range with setMaxTop and setMinTop
 * before binding. Each row's LineView gets that range, its own temperature and its neighbours'
 * temperatures, so adjacent rows join into one line.
 */
package com.jallenia.calendar.ui.weather.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.util.WeatherTextUtil
import com.jallenia.calendar.view.LineView
import java.util.Calendar

/**
 * The hours of one day as a temperature line between [setMinTop] and [setMaxTop]; for today
 * ([isToday]) the current hour reads "现在".
 */
open class FutureWeatherLineAdapter(
    list: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>,
    private val isToday: Boolean
) : BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(R.layout.item_weather_hour, list) {
    private var maxTop = 1
    private var minTop = 0

    fun setMaxTop(value: Int) {
        maxTop = value
    }

    fun setMinTop(value: Int) {
        minTop = value
    }

    /**
     * A temperature that does not parse as an integer is drawn at 0.
     */
    private fun temperatureAt(position: Int): Int = data[position].temperature.toIntOrNull() ?: 0

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        // Header views shift layoutPosition, so their count is subtracted to index data.
        val position = holder.layoutPosition - headerLayoutCount
        // The current hour is formatted like the item times, e.g. 9 o'clock gives "09:00", and
        // only an exact text match reads "现在".
        val hour = "%02d:00".format(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        holder.setText(R.id.tv_time, if (isToday && item.time == hour) "现在" else item.time)
        holder.setText(R.id.tv_temperature, "${item.temperature}°")
        WeatherTextUtil.setSkyconIcon(holder.getView(R.id.iv_status), item.skyconNum)
        holder.getView<LineView>(R.id.line_top).apply {
            maxValue = maxTop
            minValue = minTop
            currentValue = temperatureAt(position)
            // The first row draws no left segment and the last no right one; a neighbour's
            // temperature sets where each segment ends.
            setDrawLeftLine(position > 0)
            if (position > 0) setlastValue(temperatureAt(position - 1))
            setDrawRightLine(position < data.size - 1)
            if (position < data.size - 1) nextValue = temperatureAt(position + 1)
        }
    }
}
