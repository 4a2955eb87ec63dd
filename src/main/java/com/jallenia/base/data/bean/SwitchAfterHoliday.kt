package com.jallenia.base.data.bean

/** One holiday: its days as epoch milliseconds and its make-up working days. */
class SwitchAfterHoliday {
    var name: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var holiday: String = ""
    var tip: String = ""
    var dayCount: Int = 0
    var startDayWeek: String = ""
}
