package com.jallenia.calendar.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The sun's (or the moon's) path from rise to set as a dashed half arc, the part already travelled
 * drawn solid, and the body at the point of the current time (at an end before rise or after set).
 */
class SunAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var rise = 0L
    private var set = 0L
    private var now = 0L
    private val density = resources.displayMetrics.density
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = density; color = Color.LTGRAY
        pathEffect = DashPathEffect(floatArrayOf(6 * density, 4 * density), 0f)
    }
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2 * density; color = Color.parseColor("#FFB300") }
    private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8F00") }

    fun setTimes(riseMillis: Long, setMillis: Long, nowMillis: Long) {
        rise = riseMillis
        set = setMillis
        now = nowMillis
        invalidate()
    }

    /** the share of the path travelled, 0..1 */
    fun progress(): Float = if (set <= rise) 0f else ((now - rise).toFloat() / (set - rise)).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pad = 8 * density
        val r = minOf((width - 2 * pad) / 2, height - 2 * pad)
        if (r <= 0) return
        val oval = RectF(width / 2f - r, height - pad - r, width / 2f + r, height - pad + r)
        canvas.drawArc(oval, 180f, 180f, false, pathPaint)
        val sweep = 180f * progress()
        canvas.drawArc(oval, 180f, sweep, false, donePaint)
        val angle = Math.toRadians((180f + sweep).toDouble())
        canvas.drawCircle(oval.centerX() + r * Math.cos(angle).toFloat(), oval.centerY() + r * Math.sin(angle).toFloat(), 5 * density, bodyPaint)
    }
}
