/*
 * Serializable carrier of a daily weather list and a forty-day trend bean for syncing the weather
 * line.
 */
package unnamed

import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.WeatherHomeBean
import java.io.Serializable

data class SyncWeatherLineEvent(
    val weatherDailyList: ArrayList<WeatherHomeBean.ItemDailyBean>,
    val fortyDayTrendBean: FortyDayTrendBean
) : Serializable
