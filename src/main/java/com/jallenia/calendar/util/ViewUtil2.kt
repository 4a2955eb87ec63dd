/*
 * Rounds a view's corners by clipping it to a rounded-rectangle outline.
 */
package com.jallenia.calendar.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewUtil2 {
    /** Clips [view] to rounded corners of [radiusDp] dp. */
    fun setViewRadius(view: View, radiusDp: Int) {
        // For example, 8 dp at density 3 gives 24 px.
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // The outline reads the view's current size each time, so it follows later
                // resizes.
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
