package com.jallenia.base.data.bean

/** The warnings in force for a place. */
class WeatherWarningBean {
    var list: MutableList<ItemWeatherWarning> = arrayListOf()

    class ItemWeatherWarning {
        /** type (two digits) followed by level (two digits), e.g. "0902" */
        var code: String = ""
        var title: String = ""
        var description: String = ""
        var pubTime: String = ""
    }
}
