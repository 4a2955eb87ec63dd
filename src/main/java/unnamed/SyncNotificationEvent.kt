/*
 * Carries real-time and daily weather with two display flags for notification sync.
 */
package unnamed

import com.jallenia.base.data.bean.WeatherHomeBean

data class SyncNotificationEvent(
    val realTimeWeather: WeatherHomeBean.RealTimeBean,
    val dailyWeather: WeatherHomeBean.ItemDailyBean,
    val showVoice: Boolean,
    val showYJ: Boolean
)
