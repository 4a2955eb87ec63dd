package com.jallenia.base.data.bean

/** Events of one month/day in past years. */
class TodayInHistoryData {
    /** e.g. "5月4日" */
    var dayMonth: String = ""
    var list: MutableList<Item> = arrayListOf()

    class Item {
        /** the year */
        var date: String = ""
        var title: String = ""
        var content: String = ""
    }
}
