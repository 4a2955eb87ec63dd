package com.jallenia.calendar.util

import com.jallenia.base.data.bean.TimeAvoidData

/**
 * The almanac page's name for CalendarHelper's list of the 12 two-hour periods.
 */
object TimeAvoidUtil {
    fun getTimeAvoidList(isToday: Boolean, currDay: String): List<TimeAvoidData> =
        CalendarHelper.getTimeAvoidList(isToday, currDay)
}
