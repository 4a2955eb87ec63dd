// Stand-in for ncalendar's OnCalendarChangedListener (com.necer.listener): told the page and the selected day after every change.
package com.necer.listener

import com.necer.calendar.BaseCalendar
import unnamed.CalendarState
import unnamed.ChartPoint

fun interface OnCalendarChangedListener {
    fun onCalendarChange(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: ChartPoint?, dateChangeBehavior: CalendarState)
}
