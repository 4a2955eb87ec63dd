/*
 * Draws a chart on a canvas split into six equal rows: axis labels at the left, the daily
 * temperatures as a polyline between rows two and four, rain dots on row five and a tooltip at the
 * top. setData copies the four lists, clears the selection and redraws. onTouchEvent maps the
 * touch x to a day and redraws with that day ringed and its tooltip shown.
 */
package com.jallenia.calendar.ui.weatherdetail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The forty-day chart: the daily highs as a line, a dot on the bottom row ("雨") for each day
 * whose weather mentions rain, the axis labels on the left and the tooltip of the touched day.
 */
class FortyTempChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF8F00")
        strokeWidth = 2 * density
    }
    private val rainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3B8EFF") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 11 * density
    }
    private var temps: List<Int> = emptyList()
    private var descs: List<String> = emptyList()
    private var axis: List<String> = emptyList()
    private var tooltips: List<String> = emptyList()

    /** The touched day, or -1. */
    var selected = -1
        private set

    /** [axis]: the rain row's label, then the lowest, middle and highest temperature. */
    fun setData(temps: List<Int>, descs: List<String>, axis: List<String>, tooltips: List<String>) {
        // The lists are copied so later changes to the caller's lists do not alter the drawing.
        this.temps = temps.toList()
        this.descs = descs.toList()
        this.axis = axis.toList()
        this.tooltips = tooltips.toList()
        // The old selection is dropped because the new lists may be shorter.
        selected = -1
        invalidate()
    }

    private val left get() = 36 * density
    private val rowHeight get() = height / 6f

    /**
     * Each day gets an equal column to the right of the label strip and sits at its centre. For
     * example, width 336 px at density 1 gives left 36, so 30 days get 10 px each and day 0 sits
     * at x 41. coerceAtLeast avoids division by zero when there are no days.
     */
    private fun xOf(i: Int) = left + (width - left) * (i + 0.5f) / temps.size.coerceAtLeast(1)

    /**
     * Maps a temperature between the lowest label (axis[1]) and the highest (axis[3]) onto rows 4
     * up to 2. For example, min 10, max 30 and temp 20 give share 0.5 and y at 3 rows. Equal
     * bounds put every day in the middle, and missing labels count as 0 and 1.
     */
    private fun yOf(temp: Int): Float {
        val min = axis.getOrNull(1)?.toIntOrNull() ?: 0
        val max = axis.getOrNull(3)?.toIntOrNull() ?: 1
        val share = if (max == min) 0.5f else (temp - min).toFloat() / (max - min)
        return rowHeight * (4 - 2 * share)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Label 0 sits on row 5 beside the rain dots; labels 1 to 3 sit on rows 4, 3 and 2, level
        // with the line's lowest, middle and highest points.
        axis.forEachIndexed { i, label ->
            val y = if (i == 0) rowHeight * 5 else rowHeight * (5 - i)
            canvas.drawText(label, 0f, y, textPaint)
        }
        for (i in temps.indices) {
            if (i > 0) canvas.drawLine(xOf(i - 1), yOf(temps[i - 1]), xOf(i), yOf(temps[i]), linePaint)
            if (descs.getOrNull(i)?.contains("雨") == true) canvas.drawCircle(xOf(i), rowHeight * 5, 3 * density, rainPaint)
        }
        // getOrNull makes -1, or an index past the tooltips, draw nothing.
        tooltips.getOrNull(selected)?.let {
            canvas.drawCircle(xOf(selected), yOf(temps[selected]), 4 * density, linePaint)
            canvas.drawText(it, left, textPaint.textSize, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (temps.isEmpty()) return false
        // The touch x becomes a column index. coerceIn clamps a touch on the label strip to the
        // first day and one past the right edge to the last.
        val i = ((event.x - left) / (width - left) * temps.size).toInt()
        selected = i.coerceIn(0, temps.size - 1)
        invalidate()
        // It returns true for every event, so dragging keeps moving the selection.
        return true
    }
}
