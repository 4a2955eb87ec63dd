package com.jallenia.base.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that can be made from an AppCompat context on Android 5.x, where the WebView
 * resources clash with the appcompat configuration override: it is built on a plain
 * configuration context there.
 */
class FixedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(fixContext(context), attrs) {

    private companion object {
        fun fixContext(context: Context): Context =
            if (android.os.Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
