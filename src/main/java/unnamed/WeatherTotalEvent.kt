package unnamed

import com.jallenia.base.data.bean.HomeWeatherTotalData

/**
 * The weather of the city page on screen, posted when it loads or the page changes.
 */
data class WeatherTotalEvent(val data: HomeWeatherTotalData)
