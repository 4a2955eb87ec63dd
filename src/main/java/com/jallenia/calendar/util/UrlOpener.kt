/*
 * Forwards any URL string unchanged to WebViewActivity.start, using the held FragmentActivity.
 */
package com.jallenia.calendar.util

import androidx.fragment.app.FragmentActivity
import com.jallenia.calendar.ui.web.WebViewActivity

class UrlOpener(private val activity: FragmentActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        WebViewActivity.start(activity, url)
    }
}
