package com.jallenia.calendar.ui.weather.adapter

import com.jallenia.base.data.bean.WeatherDailyBeanV2

/** Today's hours on the weather home, the line between [setMinValue] and [setMaxValue]. */
class HomeWeatherLineAdapter(
    list: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>,
    isToday: Boolean
) : FutureWeatherLineAdapter(list, isToday) {

    fun setMaxValue(value: Int) = setMaxTop(value)

    fun setMinValue(value: Int) = setMinTop(value)
}
