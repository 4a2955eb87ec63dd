package com.jallenia.calendar.util

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil
import java.util.Calendar
import java.util.Date
import unnamed.TimeFormatter

/**
 * Date parts as the almanac loads them ("2024", "02", "10") and lunar names by index.
 */
object LunarTextUtil {
    init {
        I18n.init()
    }

    private fun part(date: Date, field: Int, add: Int = 0): Int =
        Calendar.getInstance().apply { time = date }.get(field) + add

    fun yearOf(date: Date): String = part(date, Calendar.YEAR).toString()

    fun monthOf(date: Date): String = "%02d".format(part(date, Calendar.MONTH, 1))

    fun dayOf(date: Date): String = "%02d".format(part(date, Calendar.DAY_OF_MONTH))

    /** Lunar month name of a 0-based index: 0 gives "正", 11 gives "腊". */
    fun monthText(index: Int): String = LunarUtil.MONTH[index + 1]

    /** Lunar day name of a 0-based index: 0 gives "初一", 29 gives "三十". */
    fun dayText(index: Int): String = LunarUtil.DAY[index + 1]

    /** The two-hour period of an hour of the day: 0 and 23 give "子时". */
    fun timeText(hour: Int): String = TimeFormatter.format("%02d:00".format(hour))
}
