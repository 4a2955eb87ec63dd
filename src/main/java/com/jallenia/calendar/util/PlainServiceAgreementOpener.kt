/*
 * Opens the service page in WebViewActivity. The "url" extra's aliasCode is read from
 * AppInfo.channel on every invoke rather than when the opener is built. PlainServiceAgreementSpan
 * installs it.
 */
package com.jallenia.calendar.util

import android.content.Intent
import com.jallenia.base.config.AppInfo
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.ui.web.WebViewActivity

class PlainServiceAgreementOpener(private val activity: AdBaseActivity<*, *>) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
        activity.startActivity(intent)
    }
}
