package com.jallenia.calendar.ui.weather.activity

import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWeatherBinding
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment

/** The weather tab as a screen of its own, the home of builds that open on the weather. */
class WeatherActivity : AdBaseActivity<BaseViewModel<*>, ActivityWeatherBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_weather

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_weather_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_weather_container, WeatherContainerFragment.createInstance())
                .commit()
        }
    }

    override fun initDataObserver() {
    }
}
