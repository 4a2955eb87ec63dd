package unnamed

import com.jallenia.base.data.bean.HomeWeatherTotalData

/** Fresh weather of the chosen place for the calendar feed's weather card. */
class WeatherRefreshEvent(private val data: HomeWeatherTotalData) {
    fun data(): HomeWeatherTotalData = data
}
