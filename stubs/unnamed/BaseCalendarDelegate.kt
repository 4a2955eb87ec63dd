// Stand-in for ncalendar's painter CalendarAdapter (under the name the app's files import from unnamed): makes and binds the view of each day cell.
package unnamed

import android.content.Context
import android.view.View

abstract class BaseCalendarDelegate {
    /** a new view for one day cell */
    abstract fun createView(context: Context): View

    /** binds today's cell; [selectedDays] holds the selected days */
    abstract fun bindView(view: View?, day: ChartPoint?, selectedDays: List<ChartPoint>?)

    /** binds a cell of the month shown */
    abstract fun bindCurrentMonth(view: View?, day: ChartPoint?, selectedDays: List<ChartPoint>?)

    /** binds a cell of the previous or next month that fills the grid */
    abstract fun bindOtherMonth(view: View?, day: ChartPoint?, selectedDays: List<ChartPoint>?)
}
