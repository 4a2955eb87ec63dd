/*
 * Turns year, month and day text into a Calendar; if any part is null, the Calendar stays at the
 * current moment.
 */
package com.jallenia.calendar.util

import java.util.Calendar

object CalendarFactory {
    /**
     * 根据年、月、日字符串创建Calendar对象
     */
    fun createCalendar(year: String?, month: String?, day: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (year == null || month == null || day == null) {
            return calendar
        }
        // Subtracting one maps month text to Calendar's 0-based months, so "03" becomes 2; the
        // time of day stays as now.
        calendar.set(year.toInt(), month.toInt() - 1, day.toInt())
        return calendar
    }

}
