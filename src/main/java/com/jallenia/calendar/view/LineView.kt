package com.jallenia.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One day's piece of a temperature line in a horizontal list of days: a dot at this day's value,
 * and half segments towards the midpoints with the previous and the next day's values, all scaled
 * between minValue and maxValue.
 */
class LineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFB300")
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8F00") }
    private var drawLeftLine = false
    private var drawRightLine = false
    private var lastValue = 0

    // Callers both assign these values and call their setters, so the setters are also functions.
    @set:JvmName("assignNextValue")
    var nextValue = 0
        set(value) { field = value; invalidate() }

    @set:JvmName("assignCurrentValue")
    var currentValue = 0
        set(value) { field = value; invalidate() }

    @set:JvmName("assignMaxValue")
    var maxValue = 1
        set(value) { field = value; invalidate() }

    @set:JvmName("assignMinValue")
    var minValue = 0
        set(value) { field = value; invalidate() }

    fun setDrawLeftLine(draw: Boolean) {
        drawLeftLine = draw
        invalidate()
    }

    fun setDrawRightLine(draw: Boolean) {
        drawRightLine = draw
        invalidate()
    }

    fun setlastValue(value: Int) {
        lastValue = value
        invalidate()
    }

    fun setNextValue(value: Int) {
        nextValue = value
    }

    fun setCurrentValue(value: Int) {
        currentValue = value
    }

    fun setMaxValue(value: Int) {
        maxValue = value
    }

    fun setMinValue(value: Int) {
        minValue = value
    }

    /** y of a value: maxValue at the top padding, minValue at the bottom padding */
    private fun yOf(value: Float): Float {
        val pad = 6 * density
        val range = if (maxValue == minValue) 1f else (maxValue - minValue).toFloat()
        return pad + (height - 2 * pad) * (maxValue - value) / range
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = yOf(currentValue.toFloat())
        if (drawLeftLine) {
            canvas.drawLine(0f, yOf((lastValue + currentValue) / 2f), x, y, linePaint)
        }
        if (drawRightLine) {
            canvas.drawLine(x, y, width.toFloat(), yOf((nextValue + currentValue) / 2f), linePaint)
        }
        canvas.drawCircle(x, y, 3 * density, dotPaint)
    }
}
