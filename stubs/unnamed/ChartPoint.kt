// Stand-in for ncalendar's LocalDate (under the name the app's files import from unnamed): one day of the calendar.
package unnamed

import java.util.Calendar
import java.util.Date

data class ChartPoint(val year: Int, val month: Int, val day: Int) {
    val monthOfYear: Int get() = month
    val dayOfMonth: Int get() = day

    /** the day as a local Calendar at midnight */
    fun toCalendar(): Calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    /** local midnight of the day */
    val date: Date get() = toCalendar().time

    /** ISO day of week: 1 Monday .. 7 Sunday */
    val weekday: Int get() = (toCalendar().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    fun plusDays(days: Int): ChartPoint = from(toCalendar().apply { add(Calendar.DAY_OF_MONTH, days) })

    fun plusMonths(months: Int): ChartPoint = from(toCalendar().apply { add(Calendar.MONTH, months) })

    override fun toString(): String = "%04d-%02d-%02d".format(year, month, day)

    companion object {
        fun from(c: Calendar) = ChartPoint(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))

        fun today() = from(Calendar.getInstance())

        /** "yyyy-MM-dd" (also "yyyy-M-d"); null when the text is no date */
        fun parse(text: String): ChartPoint? {
            val p = text.trim().split('-').mapNotNull { it.toIntOrNull() }
            if (p.size != 3 || p[1] !in 1..12 || p[2] < 1) return null
            return ChartPoint(p[0], p[1], p[2]).takeIf { it.day <= it.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH) }
        }
    }
}
