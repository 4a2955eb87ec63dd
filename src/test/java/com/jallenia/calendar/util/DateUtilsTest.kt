package com.jallenia.calendar.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class DateUtilsTest {

    @Test
    fun dayLabelsNameNeighboursAndWeekdays() {
        assertEquals("昨天", DateUtils.getDayLabel(-1))
        assertEquals("今天", DateUtils.getDayLabel(0))
        assertEquals("明天", DateUtils.getDayLabel(1))
        val weekdays = listOf("日", "一", "二", "三", "四", "五", "六")
        val inTwoDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        assertEquals("周" + weekdays[inTwoDays.get(Calendar.DAY_OF_WEEK) - 1], DateUtils.getDayLabel(2))
        val today = Calendar.getInstance()
        assertEquals("星期" + weekdays[today.get(Calendar.DAY_OF_WEEK) - 1], DateUtils.getDayLabel(7, "星期"))
    }

    @Test
    fun offsetsRollAcrossMonthsAndParseFallsBackToToday() {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 40) }
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(c.time), DateUtils.formatDateOffset(40, "yyyy-MM-dd"))
        assertEquals("2024-02-29", DateUtils.formatDate(DateUtils.parseDate("2024-02-29")))
        assertEquals(DateUtils.getToday(), DateUtils.formatDate(DateUtils.parseDate("not a date")))
    }
}
