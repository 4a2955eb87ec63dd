/*
 * Starts WebViewActivity with a "url" extra for the policy page. The query carries a literal appId
 * and the current AppInfo.channel as aliasCode. ConditionalPrivacyPolicySpan installs it as the
 * click action.
 */
package com.jallenia.calendar.util

import android.content.Intent
import com.jallenia.base.config.AppInfo
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.ui.web.WebViewActivity

class ConditionalPrivacyPolicyOpener(private val activity: AdBaseActivity<*, *>) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
        activity.startActivity(intent)
    }
}
