/*
 * A NestedScrollView that passes each scroll-position change to one optional ScrollListener after
 * the base class handles it. Setting a listener replaces the previous one.
 */
package com.jallenia.calendar.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 扩展的scrollible
 */
class ExNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {
    private var scrollListener: ScrollListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrolled(l, t, oldl, oldt)
    }

    fun setExNestedScrollChanged(listener: ScrollListener) {
        scrollListener = listener
    }
}
