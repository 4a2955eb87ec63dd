// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a wheel of items; dragging it turns it, the item in the middle is selected.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var adapter: WheelAdapter<*>? = null
    private var listener: OnItemSelectedListener? = null
    private var current = 0
    private var cyclic = false
    private var visibleCount = 7
    private var spacing = 2f
    private var downY = 0f
    private var offset = 0f
    private val density = resources.displayMetrics.density
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333"); textAlign = Paint.Align.CENTER }
    private val outPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#A8A8A8"); textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint().apply { color = Color.parseColor("#E5E5E5"); strokeWidth = density }

    init {
        setTextSize(18f)
    }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        current = current.coerceIn(0, maxOf(0, count() - 1))
        requestLayout()
        invalidate()
    }

    fun setCurrentItem(index: Int) {
        current = if (count() == 0) 0 else index.coerceIn(0, count() - 1)
        invalidate()
    }

    fun getCurrentItem(): Int = current

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    fun setItemsVisibleCount(count: Int) {
        visibleCount = if (count % 2 == 0) count + 1 else count
        requestLayout()
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        spacing = multiplier
        requestLayout()
    }

    fun setTextSize(size: Float) {
        centerPaint.textSize = size * resources.displayMetrics.scaledDensity
        outPaint.textSize = centerPaint.textSize
        requestLayout()
    }

    fun setTextColorCenter(color: Int) { centerPaint.color = color; invalidate() }

    fun setTextColorOut(color: Int) { outPaint.color = color; invalidate() }

    fun setDividerColor(color: Int) { dividerPaint.color = color; invalidate() }

    private fun count() = adapter?.getItemsCount() ?: 0

    private fun itemHeight() = centerPaint.textSize * spacing

    private fun textOf(index: Int): String {
        val a = adapter ?: return ""
        val item: Any? = a.getItem(index)
        return item.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (itemHeight() * visibleCount).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val n = count()
        if (n == 0) return
        val ih = itemHeight()
        val mid = height / 2f
        canvas.drawLine(0f, mid - ih / 2, width.toFloat(), mid - ih / 2, dividerPaint)
        canvas.drawLine(0f, mid + ih / 2, width.toFloat(), mid + ih / 2, dividerPaint)
        val half = visibleCount / 2 + 1
        for (k in -half..half) {
            var index = current + k
            if (cyclic) index = ((index % n) + n) % n else if (index !in 0 until n) continue
            val y = mid + k * ih + offset
            val paint = if (k == 0 && offset == 0f) centerPaint else outPaint
            canvas.drawText(textOf(index), width / 2f, y + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { downY = event.y; parent?.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_MOVE -> { offset = event.y - downY; invalidate() }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val steps = Math.round(-(event.y - downY) / itemHeight())
                offset = 0f
                turnBy(steps)
            }
        }
        return true
    }

    /** Turns the wheel by [steps] items (wrapping when cyclic) and reports the new item. */
    private fun turnBy(steps: Int) {
        val n = count()
        if (n == 0) return
        current = if (cyclic) (((current + steps) % n) + n) % n else (current + steps).coerceIn(0, n - 1)
        invalidate()
        listener?.onItemSelected(current)
    }
}
