package com.jallenia.base.util

import android.widget.Toast

/** Toasts on the application context; an empty or null text shows nothing. */
object ToastUtil {
    @JvmStatic
    fun showShort(msg: String?) = show(msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(msg: String?) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(Utils.getApp(), msg, duration).show()
    }
}
