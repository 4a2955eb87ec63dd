// Stand-in for the ad library's re-splash state (com.jallenia.ad.util.ReSplashHelper): a hot-start splash is showing while true.
package com.jallenia.ad.util

object ReSplashHelper {
    private var reSplash = false

    @JvmStatic
    fun isReSplash(): Boolean = reSplash

    @JvmStatic
    fun setReSplash(value: Boolean) {
        reSplash = value
    }
}
