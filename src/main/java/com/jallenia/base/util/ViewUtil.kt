/*
 * Static visibility and drawable helpers callable from Java; hide uses GONE, so a hidden view
 * gives up its layout space.
 */
package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Small view helpers. */
object ViewUtil {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showIf(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Puts [resId] at the start of [view]'s text. */
    @JvmStatic
    fun setDrawable(view: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(view.context, resId)
        // Bounds at the drawable's own size are required: setCompoundDrawables, unlike the
        // WithIntrinsicBounds form, draws nothing without them.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Does nothing for a null view or one whose parent is not a ViewGroup.
     */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
