package com.jallenia.calendar.ui.weatherdetail

import com.jallenia.calendar.ui.weatherdetail.adapter.ForecastPagerAdapter

/** The forty-day screen as the listener of its calendar pages. */
class PagerListener(val activity: FortyWeatherActivity) : ForecastPagerAdapter.PagerPageListener
