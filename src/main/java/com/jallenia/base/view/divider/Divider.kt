package com.jallenia.base.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Where the gaps go: between rows (HORIZONTAL), between columns (VERTICAL), or both (GRID). */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }

/** Empty gaps of one size between a list's items (none after the last row or column). */
class DefaultDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private var size = 1
    private var orientation = DividerOrientation.HORIZONTAL

    /** Gap [width], in dp when [dp] is true, else in px. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * recyclerView.resources.displayMetrics.density + 0.5f).toInt() else width
    }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (position < count - 1) outRect.bottom = size
            DividerOrientation.VERTICAL -> if (position < count - 1) outRect.right = size
            DividerOrientation.GRID -> {
                val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spans
                // Each column gives up the same width, so the columns stay equal.
                outRect.left = column * size / spans
                outRect.right = size - (column + 1) * size / spans
                if (position >= spans) outRect.top = size
            }
        }
    }
}

/** Adds a [DefaultDecoration] set up by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView = apply {
    addItemDecoration(DefaultDecoration(this).apply(block))
}
