package unnamed

import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LunarDateTest {

    @Test
    fun springFestival2024IsFirstDayOfJiaChenYear() {
        val d = LunarDate2.fromDate(DateUtils.parseDate("2024-02-10"))
        assertEquals("正月初一", "${d.lunarMonth}月${d.lunarDay}")
        assertEquals("甲辰", d.ganzhi)
        assertEquals("龙", d.zodiac)
        assertTrue(d.dayYi().contains("嫁娶"))
        assertTrue(d.dayJi().contains("入宅"))
        val row = CalendarHelper.toLunarDate(d)
        assertEquals(listOf("2024", "02", "10", "六", "正月", "初一"), listOf(row.year, row.month, row.day, row.week, row.lunarMonth, row.lunarDay))
        assertEquals(listOf(2024, 1, 1, 0), LunarCalendar.solarToLunar(2024, 2, 10).toList())
    }

    @Test
    fun solarTermsOfAYear() {
        val table = LunarDate(DateUtils.parseDate("2024-06-01")).jieQiTable
        val ymd = { name: String -> table[name]!!.toYmd() }
        assertEquals("2024-02-04", ymd("立春"))
        assertEquals("2024-06-21", ymd("夏至"))
        assertEquals("2023-12-22", ymd("冬至")) // the lunar year starts from the winter solstice before it
        assertEquals("夏至", LunarDate2(DateUtils.parseDate("2024-06-21")).jieQi())
        assertEquals(JieQiUtil.iconRes("夏至") != null, JieQiUtil.iconRes("端午") == null)
    }
}
