// Stand-in for ncalendar's CalendarUtil.getCalendarDate (under the name the app's files import from unnamed): a day's lunar text, holidays and solar term, from lunar-java.
package unnamed

import com.nlf.calendar.Solar

object CalendarDateMapper {
    class LunarText(val text: String)

    class CalendarDateModel(
        val point: ChartPoint,
        val lunar: LunarText,
        val solarHoliday: String?,
        val lunarHoliday: String?,
        val solarTerm: String?
    )

    fun map(point: ChartPoint): CalendarDateModel {
        val solar = Solar.fromYmd(point.year, point.month, point.day)
        val lunar = solar.lunar
        // the first day of a lunar month shows the month's name, the other days the day's name
        val text = if (lunar.day == 1) lunar.monthInChinese + "月" else lunar.dayInChinese
        return CalendarDateModel(
            point,
            LunarText(text),
            solar.festivals.firstOrNull(),
            lunar.festivals.firstOrNull(),
            lunar.jieQi.takeIf { it.isNotEmpty() }
        )
    }
}
