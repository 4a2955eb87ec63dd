/*
 * Reads the city name, longitude, latitude and code from the launching intent and hands them to a
 * WeatherLineFragment, which fills the fl_weather_line container. The activity holds no view model
 * logic of its own, and its observer hook is empty.
 */
package com.jallenia.calendar.ui.weatherdetail

import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWeatherLineBinding
import com.jallenia.calendar.ui.weatherdetail.fragment.WeatherLineFragment

class WeatherLineActivity : AdBaseActivity<BaseViewModel<*>, ActivityWeatherLineBinding>() {

    private var cityName: String = ""
    private var longitude: String = ""
    private var latitude: String = ""
    private var weatherCode = 0


    override fun getLayoutId(): Int = R.layout.activity_weather_line

    override fun initDataObserver() {

    }

    override fun initView() {
        // Calling toString on a nullable String turns a missing extra into the text "null", not an
        // empty string. A missing "code" extra falls back to 0.
        cityName = intent.getStringExtra("city").toString()
        longitude = intent.getStringExtra("lon").toString()
        latitude = intent.getStringExtra("lat").toString()
        weatherCode = intent.getIntExtra("code", 0)

        // The call uses replace rather than add, so running initView again swaps out the fragment
        // instead of stacking a second one in the container.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.fl_weather_line,
                        WeatherLineFragment.newInstance(
                                cityName,
                                weatherCode,
                                longitude,
                                latitude
                        )
                ).commit()
    }

    /**
     * Returning true opts this screen into the base class's creation ad.
     */
    override fun shouldShowCreateAd(): Boolean {
       return true
    }
}
