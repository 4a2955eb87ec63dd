/*
 * Lookup tables that turn weather statuses, weather codes, air-quality levels and wind values into
 * display labels and drawable resources. Weather entries sit in one list that is searched linearly
 * by status or by code. When nothing matches, either search returns a placeholder with an empty
 * status and code 9999. Air-quality lookups fall back to level 1, and the wind helpers end in an
 * else branch, so none of these lookups returns null.
 */
package unnamed

import android.widget.ImageView
import com.jallenia.tools.R

object WeatherHelper {
    /**
     * One weather row. status is the key for findWeatherByStatus, and code is the key for
     * findWeatherByCode; setWeatherIcon also uses code as the image level.
     */
    class WeatherType(
        internal val status: String,
        val desc: String,
        val iconRes: Int,
        private val backgroundRes: Int,
        val code: Int
    )

    private var cachedStatus = ""
    private var cachedDesc = ""

    /**
     * Codes run from 1 to 20 and statuses are distinct, so each lookup matches at most one row.
     * SAND reuses the DUST icon, and every row shares one background drawable.
     */
    private val weatherTypes = listOf(
        WeatherType(
            "CLEAR_DAY",
            "晴",
            R.drawable.icon_weather_level1,
            R.drawable.bg_weather_top_sun,
            1
        ),
        WeatherType(
            "CLEAR_NIGHT",
            "晴",
            R.drawable.icon_weather_level2,
            R.drawable.bg_weather_top_sun,
            2
        ),
        WeatherType(
            "PARTLY_CLOUDY_DAY",
            "多云",
            R.drawable.icon_weather_level3,
            R.drawable.bg_weather_top_sun,
            3
        ),
        WeatherType(
            "PARTLY_CLOUDY_NIGHT",
            "多云",
            R.drawable.icon_weather_level4,
            R.drawable.bg_weather_top_sun,
            4
        ),
        WeatherType(
            "CLOUDY",
            "阴",
            R.drawable.icon_weather_level5,
            R.drawable.bg_weather_top_sun,
            5
        ),
        WeatherType(
            "LIGHT_HAZE",
            "轻度雾霾",
            R.drawable.icon_weather_level6,
            R.drawable.bg_weather_top_sun,
            6
        ),
        WeatherType(
            "MODERATE_HAZE",
            "中度雾霾",
            R.drawable.icon_weather_level7,
            R.drawable.bg_weather_top_sun,
            7
        ),
        WeatherType(
            "HEAVY_HAZE",
            "重度雾霾",
            R.drawable.icon_weather_level8,
            R.drawable.bg_weather_top_sun,
            8
        ),
        WeatherType(
            "LIGHT_RAIN",
            "小雨",
            R.drawable.icon_weather_level9,
            R.drawable.bg_weather_top_sun,
            9
        ),
        WeatherType(
            "MODERATE_RAIN",
            "中雨",
            R.drawable.icon_weather_level10,
            R.drawable.bg_weather_top_sun,
            10
        ),
        WeatherType(
            "HEAVY_RAIN",
            "大雨",
            R.drawable.icon_weather_level11,
            R.drawable.bg_weather_top_sun,
            11
        ),
        WeatherType(
            "STORM_RAIN",
            "暴雨",
            R.drawable.icon_weather_level12,
            R.drawable.bg_weather_top_sun,
            12
        ),
        WeatherType(
            "FOG",
            "雾",
            R.drawable.icon_weather_level13,
            R.drawable.bg_weather_top_sun,
            13
        ),
        WeatherType(
            "LIGHT_SNOW",
            "小雪",
            R.drawable.icon_weather_level14,
            R.drawable.bg_weather_top_sun,
            14
        ),
        WeatherType(
            "MODERATE_SNOW",
            "中雪",
            R.drawable.icon_weather_level15,
            R.drawable.bg_weather_top_sun,
            15
        ),
        WeatherType(
            "HEAVY_SNOW",
            "大雪",
            R.drawable.icon_weather_level16,
            R.drawable.bg_weather_top_sun,
            16
        ),
        WeatherType(
            "STORM_SNOW",
            "暴雪",
            R.drawable.icon_weather_level17,
            R.drawable.bg_weather_top_sun,
            17
        ),
        WeatherType(
            "DUST",
            "浮尘",
            R.drawable.icon_weather_level18,
            R.drawable.bg_weather_top_sun,
            18
        ),
        WeatherType(
            "WIND",
            "大风",
            R.drawable.icon_weather_level19,
            R.drawable.bg_weather_top_sun,
            19
        ),
        WeatherType(
            "SAND",
            "沙尘",
            R.drawable.icon_weather_level18,
            R.drawable.bg_weather_top_sun,
            20
        ),
    )

    /**
     * Returns the status key, not desc. For example, code 3 gives PARTLY_CLOUDY_DAY, while an
     * unknown code gives the placeholder's empty string.
     */
    fun getWeatherDescription(code: Int): String {
        return findWeatherByCode(code).status
    }

    /**
     * One air-quality band. level is the lookup key, and it carries a full-size drawable and a
     * mini background drawable.
     */
    class AirQualityLevel(
        val level: Int,
        val name: String,
        val iconRes: Int,
        val miniBackgroundRes: Int
    )

    /**
     * Levels 1 through 6 each appear once, in ascending order.
     */
    private val qualityLevels = listOf(
        AirQualityLevel(1, "优", R.drawable.bg_quality_level1, R.drawable.bg_mini_quality_level1),
        AirQualityLevel(2, "良", R.drawable.bg_quality_level2, R.drawable.bg_mini_quality_level2),
        AirQualityLevel(
            3,
            "轻度污染",
            R.drawable.bg_quality_level3,
            R.drawable.bg_mini_quality_level3
        ),
        AirQualityLevel(
            4,
            "中度污染",
            R.drawable.bg_quality_level4,
            R.drawable.bg_mini_quality_level4
        ),
        AirQualityLevel(
            5,
            "重度污染",
            R.drawable.bg_quality_level5,
            R.drawable.bg_mini_quality_level5
        ),
        AirQualityLevel(
            6,
            "严重污染",
            R.drawable.bg_quality_level6,
            R.drawable.bg_mini_quality_level6
        )
    )

    /**
     * Any level outside 1 to 6, such as 0 or 7, yields a new entry with the same content as the
     * level-1 row.
     */
    fun getQualityLevel(level: Int): AirQualityLevel {
        return qualityLevels.find { it.level == level }
            ?: AirQualityLevel(1, "优", R.drawable.bg_quality_level1, R.drawable.bg_mini_quality_level1)
    }

    /**
     * Inherits the fallback from getQualityLevel, so level 9 returns the level-1 name.
     */
    fun getQualityName(level: Int): String {
        return getQualityLevel(level).name
    }

    /**
     * Levels 2 through 6 get the yellow background. Level 1 and every other value, including 0 and
     * negatives, get the green one.
     */
    fun getWindLevelBackground(windLevel: Int): Int {
        return when (windLevel) {
            1 -> R.drawable.bg_green_conner8
            2,3,4,5,6 -> R.drawable.bg_yellow_conner8
            else -> R.drawable.bg_green_conner8
        }
    }

    fun setWeatherIcon(view: ImageView, status: String) {
        val iconRes = findWeatherByStatus(status).iconRes
        // The view's drawable level becomes the row's code. For example, CLEAR_NIGHT sets level 2,
        // and an unknown status sets 9999.
        view.setImageLevel(findWeatherByStatus(status).code)
    }

    /**
     * Uses an exact, case-sensitive match, so "clear_day" misses and returns the placeholder.
     */
    fun findWeatherByStatus(status: String): WeatherType {
        return weatherTypes.find { status == it.status } ?: WeatherType(
            "",
            "未知天气",
            R.drawable.icon_weather_level1,
            R.drawable.bg_weather_top_sun,
            9999
        )
    }

    /**
     * Any code outside 1 to 20 returns a newly built placeholder on each call.
     */
    fun findWeatherByCode(code: Int): WeatherType {
        return weatherTypes.find { code == it.code } ?: WeatherType(
            "",
            "未知天气",
            R.drawable.icon_weather_level1,
            R.drawable.bg_weather_top_sun,
            9999
        )
    }

    /**
     * Only the odd values from 3 to 15 map to a specific label. Every other value, including 1 and
     * all even numbers, gets the else label.
     */
    fun getWindDirection(windLevel: Int): String {
        return when (windLevel) {
            3 -> "东北风"
            5 -> "东风"
            7 -> "东南风"
            9 -> "南风"
            11 -> "西南风"
            13 -> "西风"
            15 -> "西北风"
            else -> "北风"
        }
    }
}
