/*
 * Loads the forty-day forecast and trend for a city and lays the forecast onto a run of calendar
 * days. loadForecast builds the day list itself. It starts at the Sunday on or before today,
 * converts each day to a LunarDate, flags today and copies in the forecast entry that has the same
 * yyyy-MM-dd date. loadTrend runs on its own and only publishes its bean. A result that is not a
 * Success leaves the LiveData of either request unchanged.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.FortyWeatherBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.calendar.util.CalendarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.LunarDate2

/**
 * The forty days from today: the forecast, its trend, and the calendar days that show it, from the
 * Sunday of this week on.
 */
class FortyWeatherViewModel : BaseViewModel<BaseRepository<*>>() {
    val monthRowsLiveData = MutableLiveData<List<LunarDate>>()
    val trendLiveData = MutableLiveData<FortyDayTrendBean>()
    val forecastLiveData = MutableLiveData<FortyWeatherBean>()

    /** Today as yyyy-MM-dd; set before the calendar days, which are laid out around it. */
    val currentDateLiveData = MutableLiveData<String>()

    private fun params(cityCode: Int, lon: String, lat: String) =
        hashMapOf("cityId" to cityCode.toString(), "lon" to lon, "lat" to lat)

    fun loadForecast(cityCode: Int, lon: String, lat: String) {
        launch({ execute { getApi().getFortyWeather(params(cityCode, lon, lat)) } }, { result ->
            if (result !is Result.Success) return@launch
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Keyed by the date text, so a day is matched only when the server's date has the same
            // yyyy-MM-dd form; a repeated date keeps the last entry.
            val byDate = result.data.list.associateBy { it.date }
            val day = Calendar.getInstance()
            currentDateLiveData.value = format.format(day.time)
            // Calendar.SUNDAY is 1, so on a Wednesday (DAY_OF_WEEK 4) this adds 1 − 4 = −3 days,
            // and on a Sunday it adds nothing.
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK))
            val days = ArrayList<LunarDate>()
            repeat(7 + result.data.list.size) {
                val date = format.format(day.time)
                days.add(CalendarHelper.toLunarDate(LunarDate2(day.time)).apply {
                    isCurrentDay = date == currentDateLiveData.value
                    // A day with no forecast entry keeps whatever a, b, c and d its LunarDate
                    // already had.
                    byDate[date]?.let { forecast ->
                        a = forecast.a
                        b = forecast.b
                        c = forecast.c
                        d = forecast.d
                    }
                })
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            // The days are published before the forecast bean, so an observer of forecastLiveData
            // finds the rows already set.
            monthRowsLiveData.value = days
            forecastLiveData.value = result.data
        })
    }

    fun loadTrend(cityCode: Int, lon: String, lat: String) {
        launch({ execute { getApi().getFortyDayTrend(params(cityCode, lon, lat)) } }, { result ->
            if (result is Result.Success) trendLiveData.value = result.data
        })
    }
}
