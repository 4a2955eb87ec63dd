package com.jallenia.calendar.ui.weather.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil

/**
 * The weather of one city page: home, today's hours and the forty-day trend from the server, kept
 * as JSON under the area id (the other weather screens read it from there); and the spoken
 * forecast.
 */
class WeatherViewModel : BaseViewModel<BaseRepository<*>>() {
    val totalData = MutableLiveData<HomeWeatherTotalData>()

    /** The spoken forecast as Base64 mp3. */
    val audioData = MutableLiveData<String>()
    val isPlaying = MutableLiveData(false)

    /** The text of the mp3 last saved for this page. */
    var lastAudioText = ""
        private set

    fun saveAudioText(text: String) {
        lastAudioText = text
    }

    fun requestAudio(text: String) {
        launch({ execute { getApi().getTextToAudio(hashMapOf("text" to text)) } }, { result ->
            if (result is Result.Success) {
                audioData.value = result.data
            } else {
                // Nothing was saved for this text, so the next tap asks again.
                lastAudioText = ""
                isPlaying.value = false
                LoadingUtils.closeDialog()
                ToastUtil.showShort("播报失败，请重试")
            }
        })
    }

    /**
     * Shows the saved weather of the area at once unless [force], then what the server answers;
     * when the server fails the saved weather stays.
     */
    fun loadWeather(address: ItemAddressBean, force: Boolean = false) {
        val key = address.areaId.toString()
        val cached = CacheUtil.getSharedPreferences(key)
        val saved = cached?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, HomeWeatherTotalData::class.java) }
        if (!force && saved != null) totalData.value = saved
        val params = hashMapOf("cityId" to key, "lon" to address.lon, "lat" to address.lat)
        launch({
            val home = execute { getApi().getHomeWeather(params) }
            val daily = execute { getApi().getWeatherDaily(params) }
            val trend = execute { getApi().getFortyDayTrend(params) }
            if (home !is Result.Success) return@launch null
            HomeWeatherTotalData().apply {
                selectPlace = address
                weatherHomeBean = home.data
                // The list starts yesterday, so today is the second day.
                selectDayData = (daily as? Result.Success)?.data?.weatherDailyList?.getOrNull(1)
                fortyDayTrendBean = (trend as? Result.Success)?.data ?: saved?.fortyDayTrendBean
            }
        }, { data ->
            if (data != null) {
                CacheUtil.updateSharedPreferences(key, Gson().toJson(data))
                totalData.value = data
            }
        })
    }
}
