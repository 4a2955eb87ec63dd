/*
 * Loads one day's detail by its position in the daily list. It marks that position as selected in
 * weatherDaily's list and publishes the same item to both currentDetail and selectedDay.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/** One day of the fifteen in detail; [weatherDaily] holds the date strip, the chosen day marked. */
class WeatherDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    val selectedDay = MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()
    val currentDetail = MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()
    val weatherDaily = MutableLiveData<WeatherDailyBeanV2>()

    /** [index] counts from yesterday, so 1 is today. */
    fun selectDay(cityCode: String, lon: String, lat: String, index: Int) {
        val params = hashMapOf("cityId" to cityCode, "lon" to lon, "lat" to lat, "type" to index.toString())
        launch({ execute { getApi().getWeatherDayDetail(params) } }, { result ->
            if (result is Result.Success) {
                // The flags change in place on the existing items and weatherDaily is not set
                // again, so its observers get no new value. With no list yet, nothing is marked.
                // For example, index 2 marks only the third entry.
                weatherDaily.value?.weatherDailyList?.forEachIndexed { i, day -> day.isSelect = i == index }
                currentDetail.value = result.data
                selectedDay.value = result.data
            }
        })
    }
}
