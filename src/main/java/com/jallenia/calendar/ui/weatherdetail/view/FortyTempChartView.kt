package com.jallenia.calendar.ui.weatherdetail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The forty-day temperature chart: one row per axis label (the first row marks the rainy days, the
 * others are temperatures from low to high), the temperature of each day as a line across them, and
 * the tooltip of the day last touched.
 */
class FortyTempChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val values = ArrayList<Int>()
    private val descs = ArrayList<String>()
    private val labels = ArrayList<String>()
    private val tips = ArrayList<String>()
    private var selected = -1
    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 11 * density }
    private val gridPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = density }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3B8EFF"); style = Paint.Style.STROKE; strokeWidth = 2 * density
    }
    private val rainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4FC3F7") }

    fun setData(tempValues: List<Int>, dayDescs: List<String>, axisLabels: List<String>, tooltipTexts: List<String>) {
        values.clear(); values.addAll(tempValues)
        descs.clear(); descs.addAll(dayDescs)
        labels.clear(); labels.addAll(axisLabels)
        tips.clear(); tips.addAll(tooltipTexts)
        selected = -1
        invalidate()
    }

    private val left get() = 36 * density
    private val top get() = 24 * density
    private fun rowY(row: Int) = top + (height - top - 8 * density) * row / maxOf(1, labels.size - 1)
    private fun dayX(day: Int) = left + (width - left - 8 * density) * day / maxOf(1, values.size - 1)

    /** y of a temperature, scaled between the second (lowest) and the last (highest) axis label. */
    private fun tempY(t: Int): Float {
        val low = labels.getOrNull(1)?.toFloatOrNull() ?: return rowY(0)
        val high = labels.lastOrNull()?.toFloatOrNull() ?: return rowY(0)
        val bottomY = rowY(1)
        val topY = rowY(labels.size - 1)
        return if (high == low) bottomY else bottomY + (topY - bottomY) * (t - low) / (high - low)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // the first label row is drawn on top, the temperatures rise upwards below it
        for ((i, label) in labels.withIndex()) {
            val y = if (i == 0) rowY(0) else rowY(labels.size - i)
            canvas.drawLine(left, y, width.toFloat(), y, gridPaint)
            canvas.drawText(label, 0f, y + textPaint.textSize / 3, textPaint)
        }
        if (values.isEmpty()) return
        for ((i, d) in descs.withIndex()) if (d.contains("雨")) canvas.drawCircle(dayX(i), rowY(0), 3 * density, rainPaint)
        val path = Path()
        for ((i, v) in values.withIndex()) {
            val y = rowY(labels.size - 1) + rowY(1) - tempY(v)
            if (i == 0) path.moveTo(dayX(i), y) else path.lineTo(dayX(i), y)
        }
        canvas.drawPath(path, linePaint)
        tips.getOrNull(selected)?.let { canvas.drawText(it, left, top / 2, textPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (values.isEmpty()) return false
        val step = (width - left - 8 * density) / maxOf(1, values.size - 1)
        selected = ((event.x - left) / step + 0.5f).toInt().coerceIn(0, values.size - 1)
        invalidate()
        return true
    }
}
