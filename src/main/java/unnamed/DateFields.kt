package unnamed

import java.util.Calendar
import java.util.Date

/** The calendar fields of a date in the default time zone; the month counts from 1. */
object DateFields {
    fun year(date: Date): Int = field(date, Calendar.YEAR)

    fun month(date: Date): Int = field(date, Calendar.MONTH) + 1

    fun day(date: Date): Int = field(date, Calendar.DAY_OF_MONTH)

    private fun field(date: Date, field: Int) = Calendar.getInstance().apply { time = date }.get(field)
}
