package com.jallenia.calendar.util

import android.graphics.Color
import android.widget.ImageView
import com.cshzm.hchinesecalendar.R
import unnamed.WeatherHelper

/**
 * Words, icons and colours of the weather screens, from the tables of [WeatherHelper]. The server
 * names a sky condition by its key ("CLEAR_DAY") or by its number in [skyKeys]; air quality by its
 * level (1 优 to 6 严重污染); wind direction by its number in [windDirections]; a warning by its
 * code, two digits of type and two of level ("0902" 雷电黄色).
 */
object WeatherTextUtil {

    private val skyKeys = arrayOf(
        "CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN",
        "STORM_RAIN", "LIGHT_SNOW", "HEAVY_SNOW", "FOG", "LIGHT_HAZE"
    )
    private val windDirections = arrayOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "北风")

    private val warningTypes = arrayOf(
        "台风", "暴雨", "暴雪", "寒潮", "大风", "沙尘暴", "高温",
        "干旱", "雷电", "冰雹", "霜冻", "大雾", "霾", "道路结冰"
    )
    private val warningLevels = arrayOf("蓝色", "黄色", "橙色", "红色")
    private val warningBackgrounds = arrayOf(
        R.drawable.bg_warning_blue, R.drawable.bg_warning_yellow,
        R.drawable.bg_warning_orange, R.drawable.bg_warning_red
    )

    fun getSkyconName(skycon: String): String = WeatherHelper.findWeatherByStatus(skycon).desc

    private fun sky(skyconNum: Int) = WeatherHelper.findWeatherByStatus(skyKeys.getOrElse(skyconNum) { "" })

    fun getSkyconName(skyconNum: Int): String = sky(skyconNum).desc

    fun getSkyconNameByNum(skyconNum: Int): String = getSkyconName(skyconNum)

    fun getSkyconDesc(skycon: String): String = getSkyconName(skycon)

    fun getSkyconDesc(skyconNum: Int): String = getSkyconName(skyconNum)

    fun skyconDesc(skyconNum: Int): String = getSkyconName(skyconNum)

    fun getSkyconText(skyconNum: Int): String = getSkyconName(skyconNum)

    fun getSkyconResId(skyconNum: Int): Int = sky(skyconNum).iconRes

    /** The forty-day list names a day's weather by its key or in words ("小雨"). */
    private fun weatherOf(weather: String): WeatherHelper.WeatherType {
        val byStatus = WeatherHelper.findWeatherByStatus(weather)
        if (byStatus.status.isNotEmpty()) return byStatus
        return skyKeys.map { WeatherHelper.findWeatherByStatus(it) }.firstOrNull { it.desc == weather }
            ?: byStatus
    }

    fun getWeatherIconRes(weather: String): Int = weatherOf(weather).iconRes

    /** The weather in words; words that name no known weather are kept as they are. */
    fun formatWeatherText(weather: String): String =
        weatherOf(weather).let { if (it.status.isEmpty()) weather else it.desc }

    fun getAqiText(level: Int): String = WeatherHelper.getQualityName(level)

    fun getAirQualityText(level: Int): String = getAqiText(level)

    fun getAirQualityLevel(level: Int): String = getAqiText(level)

    fun getAirQualityDesc(level: Int): String = getAqiText(level)

    fun airQualityDesc(level: Int): String = getAqiText(level)

    fun getAirQualityBgRes(level: Int): Int = WeatherHelper.getQualityLevel(level).iconRes

    fun getQualityIcon(level: Int): Int = WeatherHelper.getQualityLevel(level).miniBackgroundRes

    fun getWindDesc(windDescNum: Int): String = windDirections.getOrElse(windDescNum) { "" }

    fun getWindDescText(windDescNum: Int): String = getWindDesc(windDescNum)

    fun windDirectionDesc(windDescNum: Int): String = getWindDesc(windDescNum)

    private fun warningPart(code: String, from: Int): Int =
        code.padStart(4, '0').substring(from, from + 2).toIntOrNull() ?: 0

    fun getWarningType(code: String): String =
        warningTypes.getOrElse(warningPart(code, 0) - 1) { "" }

    fun getWarningLevel(code: String): String =
        warningLevels.getOrElse(warningPart(code, 2) - 1) { "" }

    fun getStatusIcon(code: String): Int = R.drawable.ic_weather_warning

    fun getStatusBackground(code: String): Int =
        warningBackgrounds.getOrElse(warningPart(code, 2) - 1) { R.drawable.bg_warning_blue }

    fun setSkyconIcon(view: ImageView, skyconNum: Int) {
        view.setImageResource(getSkyconResId(skyconNum))
    }

    fun setSkyIcon(view: ImageView, skyconNum: Int) = setSkyconIcon(view, skyconNum)

    fun setStatusIcon(view: ImageView, skycon: String) {
        view.setImageResource(WeatherHelper.findWeatherByStatus(skycon).iconRes)
    }

    /** On a level-list drawable (level_weather) the sky number picks the picture. */
    fun setWeatherIcon(view: ImageView, skyconNum: Int) {
        view.setImageLevel(skyconNum)
    }

    /**
     * The page's sky as a colour: clear blue, grey for clouds and haze, dark blue for rain, pale
     * for snow, sand for dust and wind. The picture layer above it stays empty.
     */
    fun setSkyBackground(background: ImageView, picture: ImageView, skycon: String) {
        val color = when (WeatherHelper.findWeatherByStatus(skycon).code) {
            in 1..4 -> "#3B8EFF"
            5, 6, 7, 8, 13 -> "#7D8A99"
            in 9..12 -> "#2F5D8C"
            in 14..17 -> "#9FB8D0"
            else -> "#B59A6A"
        }
        background.setBackgroundColor(Color.parseColor(color))
        picture.setImageDrawable(null)
    }
}
