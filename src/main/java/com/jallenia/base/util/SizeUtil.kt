package com.jallenia.base.util

/** dp to px on the app's display. */
object SizeUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
}
