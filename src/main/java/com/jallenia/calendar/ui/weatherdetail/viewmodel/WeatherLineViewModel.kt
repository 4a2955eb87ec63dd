/*
 * Refreshes one day of the daily list in place from the day-detail request and publishes it with
 * its lunar date; it also requests reward coins and their doubling. refreshWeather needs
 * weatherDailyData to hold the list already, and the entry it updates is the same object posted to
 * dailyDetail. The goldRequested flag drives canLoadMore: requestGold sets it first and clears it
 * only on an Error result.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import unnamed.LunarDate2

/**
 * The fifteen days of a city, one in detail with its hours and almanac; and the reward points for
 * reading them, asked for once per screen.
 */
class WeatherLineViewModel : BaseViewModel<BaseRepository<*>>() {
    val dailyDetail = MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()
    val selectedLunarDate = MutableLiveData<LunarDate>()
    val fortyDayTrend = MutableLiveData<FortyDayTrendBean>()
    val weatherDailyData = MutableLiveData<WeatherDailyBeanV2>()

    /** The reward request: type 4 is the earn-money flow. */
    class GoldRequest {
        var type: Int = 0
    }

    /**
     * A single instance handed out by requestBean, so a type set on it by one caller is seen by
     * every other holder.
     */
    private val goldRequest = GoldRequest()
    /**
     * Starts false; once requestGold runs it stays true unless that call ends in Error.
     */
    private var goldRequested = false

    /**
     * [type] is the day's index from yesterday. The answer is copied into that day of
     * [weatherDailyData], which is the bean handed on, so the screen finds it in the list.
     */
    fun refreshWeather(cityCode: String, longitude: String, latitude: String, type: Int) {
        val params = hashMapOf("cityId" to cityCode, "lon" to longitude, "lat" to latitude, "type" to type.toString())
        launch({ execute { getApi().getWeatherDayDetail(params) } }, { result ->
            if (result !is Result.Success) return@launch
            // With no list loaded, or a type past the end of the list, the answer is dropped
            // without notice.
            val days = weatherDailyData.value?.weatherDailyList ?: return@launch
            val day = days.getOrNull(type) ?: return@launch
            val got = result.data
            // The fields are copied into the existing item rather than replacing it, so anything
            // holding the list or this item sees the new values.
            day.apply {
                date = got.date
                morningSkyconNum = got.morningSkyconNum
                afternoonSkyconNum = got.afternoonSkyconNum
                maxTemperature = got.maxTemperature
                minTemperature = got.minTemperature
                airQuality = got.airQuality
                airQualityNum = got.airQualityNum
                windDescNum = got.windDescNum
                maxWind = got.maxWind
                minWind = got.minWind
                humidity = got.humidity
                ultraviolet = got.ultraviolet
                pressure = got.pressure
                visibility = got.visibility
                sunRise = got.sunRise
                sunSet = got.sunSet
                maxTop = got.maxTop
                minTop = got.minTop
                futureWeatherList = got.futureWeatherList
            }
            // Only the entry at type stays selected; for example, type 1 marks the second entry
            // and clears the rest.
            days.forEachIndexed { i, d -> d.isSelect = i == type }
            selectedLunarDate.value = CalendarHelper.toLunarDate(LunarDate2(DateUtils.parseDate(got.date)))
            // Posted after selectedLunarDate, so the lunar date is already current when
            // dailyDetail changes.
            dailyDetail.value = day
        })
    }

    /**
     * True until the first requestGold call, and true again after an Error result; a Failure keeps
     * it false.
     */
    fun canLoadMore(): Boolean = !goldRequested

    /**
     * True for members: the negation of isNotMember in the app config.
     */
    fun hasVipAccess(): Boolean = !ProjectConfig.config.isNotMember()

    fun requestBean(): GoldRequest = goldRequest

    fun requestGold(request: GoldRequest, onGranted: (ReceiveGoldData) -> Unit) {
        // Set before the request goes out, so canLoadMore is already false while this call runs.
        goldRequested = true
        launch({ execute { getApi().doReceiveGold(hashMapOf("type" to request.type.toString())) } }, { result ->
            when (result) {
                is Result.Success -> onGranted(result.data)
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> goldRequested = false
            }
        })
    }

    /**
     * Not limited by goldRequested. An Error result is ignored with no toast, and a Failure shows
     * the server's message.
     */
    fun requestDoublePoint(secret: String, onGranted: (ReceiveGoldData) -> Unit) {
        launch({ execute { getApi().doDoublePoint(hashMapOf("doublePointSecret" to secret)) } }, { result ->
            when (result) {
                is Result.Success -> onGranted(result.data)
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> Unit
            }
        })
    }
}
