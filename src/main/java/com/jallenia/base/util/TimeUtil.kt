package com.jallenia.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date strings of today and date parsing, in the device's time zone. */
object TimeUtil {

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun getCurrDayString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())

    /** This month's number, "1" to "12". */
    @JvmStatic
    fun getMonthDayString(): String = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()

    /** Today's day of the month, "1" to "31". */
    @JvmStatic
    fun getSunString(): String = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()

    /** Milliseconds of [time] read with [pattern]; -1 when it does not parse. */
    @JvmStatic
    fun string2Millis(time: String?, pattern: String): Long =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(time!!)!!.time }.getOrDefault(-1L)

    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
