// Stand-in for RecyclerView-FlexibleDivider's VerticalDividerItemDecoration: a line after each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {
    override fun intrinsic(d: Drawable) = d.intrinsicWidth

    /**
     * Always reserves space after the item; the library puts it before when the
     * LinearLayoutManager is reversed.
     */
    override fun setOffset(outRect: Rect, size: Int) = outRect.set(0, 0, size, 0)

    override fun bounds(child: View, parent: RecyclerView, size: Int): Rect {
        val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin + child.translationX.toInt()
        return Rect(left, parent.paddingTop + marginStart, left + size, parent.height - parent.paddingBottom - marginEnd)
    }

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = VerticalDividerItemDecoration(this)
    }
}
