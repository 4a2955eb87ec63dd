// Stand-in for RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration: a line under each item of a vertical list.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {
    override fun intrinsic(d: Drawable) = d.intrinsicHeight

    /**
     * Always reserves space below the item; the library puts it above when the list's
     * LinearLayoutManager is reversed.
     */
    override fun setOffset(outRect: Rect, size: Int) = outRect.set(0, 0, 0, size)

    override fun bounds(child: View, parent: RecyclerView, size: Int): Rect {
        val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
        return Rect(parent.paddingLeft + marginStart, top, parent.width - parent.paddingRight - marginEnd, top + size)
    }

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = HorizontalDividerItemDecoration(this)
    }
}
