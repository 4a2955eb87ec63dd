/*
 * Holds a run of daily forecasts, each carrying its own list of hourly entries. Every class
 * implements Serializable because Java serialization of the outer list walks into each day and
 * hour, and fails on any nested type that does not.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/** The 15 days from yesterday in detail, each with its hours. */
class WeatherDailyBeanV2 : Serializable {
    var weatherDailyList: ArrayList<ItemWeatherDailyBeanV2> = arrayListOf()

    class ItemWeatherDailyBeanV2 : Serializable {
        /** yyyy-MM-dd */
        var date: String = ""
        var morningSkyconNum: Int = 0
        var afternoonSkyconNum: Int = 0
        var maxTemperature: Int = 0
        var minTemperature: Int = 0
        var airQuality: Int = 0
        var airQualityNum: String = ""
        var windDescNum: Int = 0
        var maxWind: Int = 0
        var minWind: Int = 0
        var humidity: String = ""
        var ultraviolet: String = ""
        var pressure: Int = 0
        var visibility: Int = 0
        /** HH:mm */
        var sunRise: String = ""
        var sunSet: String = ""
        /** range of the hourly temperatures */
        var maxTop: Int = 0
        var minTop: Int = 0
        var futureWeatherList: ArrayList<ItemFutureWeatherV2> = arrayListOf()
        // Selection flag for display, false by default.
        var isSelect: Boolean = false
    }

    /**
     * One hourly entry; the sky state comes both as text and as a number.
     */
    class ItemFutureWeatherV2 : Serializable {
        /** HH:mm */
        var time: String = ""
        var temperature: String = ""
        var skycon: String = ""
        var skyconNum: Int = 0
        var aqiEnum: Int = 0
    }
}
