package com.jallenia.base.util

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

/** The bottom navigation bar of the screen. */
object ScreenUtil {
    /** True when the display's real height exceeds the window's usable height. */
    @JvmStatic
    fun isNavigationBarExist(activity: Activity): Boolean {
        val real = DisplayMetrics()
        val usable = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.apply {
            getRealMetrics(real)
            getMetrics(usable)
        }
        return real.heightPixels > usable.heightPixels
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
