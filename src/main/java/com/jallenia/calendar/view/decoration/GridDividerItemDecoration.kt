/*
 * Adds fixed gaps between the cells of a grid RecyclerView and paints them. The getItemOffsets
 * method shares each column gap between the cells on either side, so every cell loses the same
 * width. The onDraw method fills a strip to the right of and above each child, unless the color is
 * 0.
 */
package com.jallenia.calendar.view.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of [horizontalSpace] between the columns and [verticalSpace] between the rows of a grid,
 * filled with [color] (0 leaves them transparent).
 */
class GridDividerItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * Any layout manager that is not a grid counts as a single column.
     */
    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    /**
     * The span index from the layout params is the cell's real column. Position modulo span count
     * is only the fallback.
     */
    private fun column(view: View, parent: RecyclerView, position: Int): Int =
        when (val lp = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> lp.spanIndex
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            else -> position % spanCount(parent)
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spans = spanCount(parent)
        val column = column(view, parent, position)
        // With horizontalSpace 30 and 3 spans, column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0. Every pair of neighbours then adds up to 30, and
        // each cell gives up 20 pixels.
        outRect.left = column * horizontalSpace / spans
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spans
        // Only items at positions from spans onward get a top gap, so the first row sits flush
        // with the top.
        outRect.top = if (position >= spans) verticalSpace else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A color of 0 is fully transparent, so nothing is drawn.
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // These strips are drawn beneath the children, into the space the offsets left empty.
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + horizontalSpace).toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.left.toFloat(), (child.top - verticalSpace).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
        }
    }
}
