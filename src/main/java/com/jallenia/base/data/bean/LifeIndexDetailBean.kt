package com.jallenia.base.data.bean

/** One life index of a place in detail. */
class LifeIndexDetailBean {
    var cityName: String = ""
    var title: String = ""
    var brief: String = ""
    var detail: String = ""
    var tips: String = ""
    /** 1 shows yesterday's and today's weather */
    var showYtWeather: Int = 0
    var ySkycon: Int = 0
    var ySkyconDesc: String = ""
    var yTemp: String = ""
    var tSkycon: Int = 0
    var tSkyconDesc: String = ""
    var tTemp: String = ""
    var indexList: MutableList<IndexListItem> = arrayListOf()

    class IndexListItem {
        var key: String = ""
        var value: String = ""
    }
}
