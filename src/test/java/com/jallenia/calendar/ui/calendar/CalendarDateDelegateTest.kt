/*
 * Binds one month-grid cell to several days in turn. Each time it checks the lunar or festival
 * text, the holiday rest mark and the user flag mark. It also checks that a reused cell drops the
 * marks of the previous day.
 */
package com.jallenia.calendar.ui.calendar

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.SwitchAfterHoliday
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.calendar.ui.calendar.adapter.CalendarDateDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChartPoint
import unnamed.FlagEntity

/** The month grid's cell painter: lunar text, holiday and flag marks of a day. */
@RunWith(RobolectricTestRunner::class)
class CalendarDateDelegateTest {
    @Test
    fun cellsShowTheirDaysMarksAndDropThemWhenReused() {
        // A Labour Day break from 1 to 5 May 2024; ChartPoint months count from 1 here.
        val labourDay = YearByHoliday().apply {
            year = 2024
            list = arrayListOf(SwitchAfterHoliday().apply {
                name = "劳动节"
                startTime = ChartPoint(2024, 5, 1).date.time
                endTime = ChartPoint(2024, 5, 5).date.time
            })
        }
        val delegate = CalendarDateDelegate(labourDay)
        val cell = delegate.createView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val rest = cell.findViewById<View>(R.id.iv_work_status)
        val flag = cell.findViewById<View>(R.id.iv_work_status_new)
        // The flag map is static and keyed by the "yyyy-MM-dd" date; the !! fails if the map isn't
        // set up.
        CalendarDateDelegate.getFlagDates()!!["2024-05-09"] = FlagEntity(date = "2024-05-09", title = "体检")

        delegate.bindCurrentMonth(cell, ChartPoint(2024, 5, 4), emptyList())
        // 4 May falls inside the break, so the rest mark shows and the festival name 青年节 replaces
        // the lunar day.
        assertEquals("青年节", cell.findViewById<TextView>(R.id.tv_lunar_day).text)
        assertEquals(View.VISIBLE, rest.visibility)
        assertEquals(View.GONE, flag.visibility)

        delegate.bindCurrentMonth(cell, ChartPoint(2024, 5, 9), emptyList())
        // 9 May is outside the break and has a flag, so the reused cell clears the rest mark and
        // shows the flag.
        assertEquals(View.GONE, rest.visibility)
        assertEquals(View.VISIBLE, flag.visibility)

        // a flag is kept for its own date, not the same day of another year
        delegate.bindCurrentMonth(cell, ChartPoint(2025, 5, 9), emptyList())
        assertEquals(View.GONE, flag.visibility)
        // With no festival that day, the plain lunar day 十二 is shown.
        assertEquals("十二", cell.findViewById<TextView>(R.id.tv_lunar_day).text)
    }
}
