// Stand-in for the ad library's logger (com.jallenia.ad.util.LogUtil).
package com.jallenia.ad.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: "ad", msg.toString())
    }
}
