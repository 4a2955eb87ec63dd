package com.jallenia.base.util

import android.app.Activity

/** Height of the navigation bar the activity shows now, 0 without one. */
object NavigationBarUtils {
    @JvmStatic
    fun getCurrentNavigationBarHeight(activity: Activity): Int =
        if (ScreenUtil.isNavigationBarExist(activity)) ScreenUtil.getNavigationBarHeight() else 0
}
