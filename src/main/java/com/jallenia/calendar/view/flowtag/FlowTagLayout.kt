/*
 * Holds the views created by a ListAdapter and places them left to right, wrapping to a new row
 * when the next view would not fit. Any change in the adapter's data removes all child views and
 * recreates them. The onMeasure and onLayout methods use the same wrapping rule, so that the
 * positions agree with the measured size.
 */
package com.jallenia.calendar.view.flowtag

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListAdapter

/** Lays out its adapter's tag views in rows, wrapping to a new row when one is full. */
class FlowTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val gap = (6 * resources.displayMetrics.density).toInt()
    private val observer = object : DataSetObserver() {
        // Every change, however small, rebuilds all the tags.
        override fun onChanged() = reload()
        override fun onInvalidated() = reload()
    }

    var adapter: ListAdapter? = null
        set(value) {
            // The old adapter is unregistered first, so its later changes no longer rebuild this
            // layout.
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            reload()
        }

    private fun reload() {
        removeAllViews()
        val a = adapter ?: return
        for (i in 0 until a.count) addView(a.getView(i, null, this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0; var y = 0; var rowHeight = 0; var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A view wraps only when x > 0. A tag wider than the row then takes a row of its own
            // instead of leaving an empty row above it. With maxWidth 100, gap 6 and three tags of
            // width 40, x goes 0, 46, 92, and the third tag wraps because 92 + 40 > 100.
            if (x > 0 && x + child.measuredWidth > maxWidth) { x = 0; y += rowHeight + gap; rowHeight = 0 }
            x += child.measuredWidth + gap
            // The subtraction removes the gap added after the last tag in the row, so the first
            // row in that example is 86 wide.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The content width is used only when the parent sets no bound. Otherwise the layout takes
        // the whole width it is offered.
        val w = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) widest + paddingLeft + paddingRight else MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0; var y = 0; var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This must stay the same as the wrap test in onMeasure. Otherwise the tags would be
            // placed outside the height that was measured.
            if (x > 0 && x + child.measuredWidth > maxWidth) { x = 0; y += rowHeight + gap; rowHeight = 0 }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
