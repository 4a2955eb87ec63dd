// Stand-in for ncalendar's BaseCalendar (com.necer.calendar): a month grid (6 weeks from Sunday) whose cells the painter makes and binds; a tap selects a day, a horizontal swipe turns the month, jumpDate goes to a day.
package com.necer.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.necer.listener.OnCalendarChangedListener
import unnamed.BaseCalendarDelegate
import unnamed.CalendarState
import unnamed.ChartPoint
import java.util.Calendar

/**
 * In ncalendar, BaseCalendar is an abstract ViewPager that pages between months with a swipe
 * animation. In this stub it is an open LinearLayout that rebuilds a single six-week grid in
 * place, and a horizontal fling moves the selection one month.
 */
open class BaseCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var painter: BaseCalendarDelegate? = null
    private var listener: OnCalendarChangedListener? = null
    private var selected: ChartPoint = ChartPoint.today()
    private val cells = ArrayList<View>()
    private val cellDates = ArrayList<ChartPoint>()
    private var initialized = false
    private val swipe = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            if (e1 == null || Math.abs(vx) < Math.abs(vy)) return false
            changeMonth(if (e2.x < e1.x) 1 else -1)
            return true
        }
    })

    init {
        orientation = VERTICAL
        buildCells()
    }

    fun setCalendarAdapter(adapter: BaseCalendarDelegate) {
        painter = adapter
        buildCells()
    }

    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener?) {
        this.listener = listener
    }

    /** Selects the day written "yyyy-MM-dd" and shows its month; other text is ignored. */
    fun jumpDate(formatDate: String) {
        val day = ChartPoint.parse(formatDate) ?: return
        select(day, CalendarState.API)
    }

    /** Binds every cell again (after the data the painter reads has changed). */
    fun notifyCalendar() {
        bindCells()
    }

    fun getSelectedDate(): ChartPoint = selected

    /** the days of the grid shown, 42 from the Sunday on or before the 1st */
    fun getCurrentPagerDateList(): List<ChartPoint> = cellDates

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!initialized) {
            initialized = true
            post { fireChange(CalendarState.INITIALIZE) }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        swipe.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = swipe.onTouchEvent(event) || super.onTouchEvent(event)

    private fun changeMonth(by: Int) {
        val target = selected.plusMonths(by)
        select(target, CalendarState.PAGE)
    }

    private fun select(day: ChartPoint, behavior: CalendarState) {
        selected = day
        bindCells()
        fireChange(behavior)
    }

    private fun fireChange(behavior: CalendarState) {
        listener?.onCalendarChange(this, selected.year, selected.month, selected, behavior)
    }

    private fun buildCells() {
        removeAllViews()
        cells.clear()
        for (row in 0 until 6) {
            val line = LinearLayout(context)
            for (col in 0 until 7) {
                val index = row * 7 + col
                val cell = painter?.createView(context) ?: TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 16, 0, 16) }
                cell.setOnClickListener {
                    val day = cellDates[index]
                    select(day, if (day.month == selected.month) CalendarState.CLICK else CalendarState.CLICK_PAGE)
                }
                line.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                cells.add(cell)
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        bindCells()
    }

    private fun bindCells() {
        val first = ChartPoint(selected.year, selected.month, 1)
        val start = first.plusDays(-(first.toCalendar().get(Calendar.DAY_OF_WEEK) - 1))
        cellDates.clear()
        for (i in 0 until 42) cellDates.add(start.plusDays(i))
        val today = ChartPoint.today()
        val selectedList = listOf(selected)
        cells.forEachIndexed { i, cell ->
            val day = cellDates[i]
            val p = painter
            when {
                p == null -> (cell as TextView).apply {
                    text = day.day.toString()
                    setTextColor(if (day.month == selected.month) Color.DKGRAY else Color.LTGRAY)
                    setBackgroundColor(if (day == selected) Color.parseColor("#FFCDD2") else Color.TRANSPARENT)
                }
                day.month != selected.month -> p.bindOtherMonth(cell, day, selectedList)
                day == today -> p.bindView(cell, day, selectedList)
                else -> p.bindCurrentMonth(cell, day, selectedList)
            }
        }
    }
}
