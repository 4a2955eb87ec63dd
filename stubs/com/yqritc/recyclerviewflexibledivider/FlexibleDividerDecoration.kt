// Stand-in for RecyclerView-FlexibleDivider's FlexibleDividerDecoration (com.yqritc.recyclerviewflexibledivider): dividers of a set size, colour or drawable after each item.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

abstract class FlexibleDividerDecoration(builder: Builder<*>) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = builder.color }
    private val drawable = builder.drawable
    private val sizeProvider = builder.sizeProvider
    private val fixedSize = builder.size
    private val showLast = builder.showLastDivider
    protected val marginStart = builder.marginStart
    protected val marginEnd = builder.marginEnd

    fun interface SizeProvider {
        fun dividerSize(position: Int, parent: RecyclerView): Int
    }

    protected fun sizeAt(position: Int, parent: RecyclerView): Int =
        sizeProvider?.dividerSize(position, parent) ?: if (fixedSize >= 0) fixedSize else drawable?.let { intrinsic(it) } ?: 2

    protected abstract fun intrinsic(d: Drawable): Int

    protected abstract fun setOffset(outRect: Rect, size: Int)

    /** the divider's bounds after [child] */
    protected abstract fun bounds(child: View, parent: RecyclerView, size: Int): Rect

    private fun hasDivider(position: Int, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (hasDivider(position, parent)) setOffset(outRect, sizeAt(position, parent)) else outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!hasDivider(position, parent)) continue
            val r = bounds(child, parent, sizeAt(position, parent))
            if (drawable != null) {
                drawable.bounds = r
                drawable.draw(c)
            } else {
                c.drawRect(r, paint)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<T : Builder<T>>(protected val context: Context) {
        /**
         * With no colour, drawable or size set, this stub draws a 2-pixel line of this grey,
         * unlike the library, which falls back to the theme's android:listDivider drawable.
         */
        internal var color = 0xFFDDDDDD.toInt()
        internal var drawable: Drawable? = null
        internal var size = -1
        internal var sizeProvider: SizeProvider? = null
        internal var showLastDivider = false
        internal var marginStart = 0
        internal var marginEnd = 0

        fun color(color: Int): T = apply { this.color = color } as T
        fun drawable(drawable: Drawable?): T = apply { this.drawable = drawable } as T
        fun drawable(drawableId: Int): T = drawable(ContextCompat.getDrawable(context, drawableId))
        fun size(size: Int): T = apply { this.size = size } as T
        fun sizeProvider(provider: SizeProvider?): T = apply { sizeProvider = provider } as T
        fun showLastDivider(): T = apply { showLastDivider = true } as T
        fun margin(margin: Int): T = apply { marginStart = margin; marginEnd = margin } as T
    }
}
