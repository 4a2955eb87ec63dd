// Stand-in for the ad library's re-splash state (com.jallenia.ad.util.ReSplashHelper): no hot-start splash is reported as showing.
package com.jallenia.ad.util

object ReSplashHelper {
    @JvmStatic
    fun isReSplash(): Boolean = false
}
