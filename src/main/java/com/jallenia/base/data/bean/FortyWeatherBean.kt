package com.jallenia.base.data.bean

/** 40 days from today: a/b the day and night weather, c/d the high and low. */
class FortyWeatherBean {
    var list: ArrayList<Item> = arrayListOf()

    class Item {
        /** yyyy-MM-dd */
        var date: String = ""
        var a: String = ""
        var b: String = ""
        var c: Int = 0
        var d: Int = 0
    }
}
