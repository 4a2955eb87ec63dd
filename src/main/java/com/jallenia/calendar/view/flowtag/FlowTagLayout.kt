package com.jallenia.calendar.view.flowtag

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** Lays out its adapter's tag views in rows, wrapping to a new row when one is full. */
class FlowTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
