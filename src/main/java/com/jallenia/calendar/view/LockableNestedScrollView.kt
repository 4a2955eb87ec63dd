/*
 * A NestedScrollView whose touch scrolling starts disabled and is switched by setScrollingEnabled.
 * It never reacts to nested scrolls or flings from child views, whatever that flag says.
 */
package com.jallenia.calendar.view

import android.view.MotionEvent
import android.view.View
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 *
 * 可锁定的滚动 View
 */
class LockableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {
    private var scrollingEnabled: Boolean = false
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while locked consumes the touch, so this view does not scroll and the
        // event does not go on to views behind it.
        return if (!scrollingEnabled) true else super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Nested scrolls are ignored.
    }

    /**
     * Returning false tells the child that the fling was not consumed here.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }
}
