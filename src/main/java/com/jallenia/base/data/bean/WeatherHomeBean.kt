package com.jallenia.base.data.bean

import java.io.Serializable

/** The weather home of one place: realtime, 15 days from yesterday, sun and moon. */
class WeatherHomeBean : Serializable {
    var realtimeData: RealTimeBean = RealTimeBean()
    var weatherDailyList: ArrayList<ItemDailyBean> = arrayListOf()

    /** ranges of the daily highs (top) and lows (bottom) for the trend lines */
    var maxTop: Int = 10
    var minTop: Int = -10
    var maxBottom: Int = 10
    var minBottom: Int = -10

    /** epoch milliseconds */
    var sunrise: Long = 0
    var sunset: Long = 0
    var moonrise: Long = 0
    var moonDown: Long = 0
    var dayLen: String = ""
    var phaseName: String = ""

    class RealTimeBean : Serializable {
        var temperature: String = ""
        var skycon: String = ""
        var skyconDescription: String = ""
        var aqi: String = ""
        var aqiEnum: Int = 0
        var humidity: String = ""
        var windSpeed: Int = 0
        var windDirection: String = ""
        var alertShortTitle: String = ""
        var lifeList: ArrayList<LifeInfoBean> = arrayListOf()
    }

    class LifeInfoBean : Serializable {
        /** the index key: dressing, uv, carWashing, flu, morningSport... */
        var type: String = ""
        var name: String = ""
        var brief: String = ""
        var isWebPage: Boolean = false
        var umengKey: String = ""
    }

    class ItemDailyBean : Serializable {
        /** yyyy-MM-dd */
        var date: String = ""
        var maxTemperature: Int = 0
        var minTemperature: Int = 0
        @JvmField var morningSkyconNum: Int = 0
        @JvmField var afternoonSkyconNum: Int = 0
        var airQuality: Int = 0
        var air: String = ""
        var windDescNum: Int = 0
        var maxWind: Int = 0
        var minWind: Int = 0

        fun getMorningSkyconNum(): Int = morningSkyconNum
        fun getAfternoonSkyconNum(): Int = afternoonSkyconNum
    }
}
