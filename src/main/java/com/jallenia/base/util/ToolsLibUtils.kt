package com.jallenia.base.util

import android.app.Application

/** Hands the user's privacy consent on to the tools library. */
object ToolsLibUtils {
    @JvmStatic
    var privacyAccepted: Boolean = false
        private set

    @JvmStatic
    fun initPrivacy(application: Application) {
        Utils.init(application)
        privacyAccepted = true
    }
}
