/*
 * Fetches the current weather warning for a city and its coordinates and exposes it through
 * warningLiveData. The request runs inside the base launch helper, and its success callback
 * receives the Result wrapped by execute.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class WeatherWarningViewModel : BaseViewModel<BaseRepository<*>>() {
    val warningLiveData = MutableLiveData<WeatherWarningBean>()

    fun fetchWeatherWarning(cityId: String, lon: String, lat: String) {
        launch(
            block = {
                val params = hashMapOf(
                    "cityId" to cityId,
                    "lon" to lon,
                    "lat" to lat
                )
                execute { getApi().getCurrentWeatherWarning(params) }
            },
            success = { result ->
                if (result is Result.Success) {
                    // Only a Success result is posted, so any other result leaves observers with
                    // the last warning they were given.
                    warningLiveData.postValue(result.data)
                }
            }
        )
    }
}
