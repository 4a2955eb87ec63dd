package com.jallenia.base.data.bean

import java.io.Serializable

/** The plate numbers kept off the road in a city, day by day. */
class TrafficRestrictionResult : Serializable {
    var city: String = ""
    var rule: String = ""
    var limits: MutableList<Limit> = arrayListOf()

    class Limit : Serializable {
        /** yyyy-MM-dd */
        var date: String = ""
        /** last digits barred; empty means no restriction */
        var plates: MutableList<String> = arrayListOf()
    }
}
