package com.jallenia.calendar.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Screenshots of a screen's views for the share screen, which shows the last one ([bitmap]). */
object ScreenshotUtil {
    /** The last capture; null before any, or when the view had no size yet. */
    var bitmap: Bitmap? = null
        private set

    /** Draws [view] as it is laid out into a new [bitmap] and returns it. */
    fun captureView(view: View): Bitmap? {
        bitmap = if (view.width > 0 && view.height > 0) {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        } else null
        return bitmap
    }

    fun capture(view: View): Bitmap? = captureView(view)
}
