package com.jallenia.base.data.bean

/** The server's public holidays of one year. */
class YearHolidayBean {
    var year: Int = 0
    var list: List<Item> = arrayListOf()

    class Item {
        var name: String = ""
        /** yyyy-MM-dd */
        var startDay: String = ""
        var endDay: String = ""
        var holiday: String = ""
        /** the make-up working days */
        var tip: String = ""
        var dayCount: Int = 0
        var startDayWeek: String = ""
    }
}
