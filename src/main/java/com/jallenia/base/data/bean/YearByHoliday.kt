package com.jallenia.base.data.bean

/** The holidays of one year as cached under "holiday". */
class YearByHoliday {
    var year: Int = 0
    var list: ArrayList<SwitchAfterHoliday> = arrayListOf()
}
