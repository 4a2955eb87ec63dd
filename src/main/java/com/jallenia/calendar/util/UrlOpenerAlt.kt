/*
 * Passes the given URL as-is to WebViewActivity.start from the held FragmentActivity.
 */
package com.jallenia.calendar.util

import androidx.fragment.app.FragmentActivity
import com.jallenia.calendar.ui.web.WebViewActivity

class UrlOpenerAlt(private val activity: FragmentActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        WebViewActivity.start(activity, url)
    }
}
