/*
 * Writes a notice with two tappable agreement spans into an ElementBuilder, with wording and
 * colour picked from BuildFlags. Each span opens WebViewActivity with a "url" extra made of a
 * fixed address plus AppInfo.channel.
 */
package com.jallenia.calendar.util

import android.content.Intent
import com.jallenia.base.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.ElementBuilder
import unnamed.UnaryProducer
import unnamed.appendSpanElement
import unnamed.appendTextElement

class FullVersionText(private val activity: AdBaseActivity<*, *>):UnaryProducer<ElementBuilder>{


    fun buildFullVersionText(span: ElementBuilder) {
        appendTextElement(span, "查看完整版")

        // Labels by flags: a non-free, non-privacy build gives 《服务协议》, 和, 《隐私协议》; a non-free
        // privacy build gives 《用户协议》, no joiner, 《隐私政策》; a free build gives 《用户协议》 and 《隐私协议》.
        appendSpanElement(span, if (!BuildFlags.isFreeVersion() && !BuildFlags.isPrivacyVersion()) "《服务协议》" else "《用户协议》"
        )
        { inner ->
            inner.setColor(
                if (BuildFlags.isPrivacyVersion()) "#FF3030".toColor()
                else ColorUtil.getColor(R.color.colorTheme)
            )
            // Privacy builds draw both spans in #FF3030 and other builds in the theme colour. Each
            // tap builds a new Intent, so AppInfo.channel is read when tapped, not when the text
            // is built.
            inner.setOnClick {
                val intent = Intent(
                    activity,
                    WebViewActivity::class.java
                )
                intent.putExtra(
                    "url",
                    "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=" +
                            AppInfo.channel
                )
                activity.startActivity(intent)
            }

        }

        // The empty joiner in the other builds leaves the two spans side by side.
        appendTextElement(span, if (!BuildFlags.isFreeVersion() && !BuildFlags.isPrivacyVersion()) "和" else "")

        appendSpanElement(span, if (!BuildFlags.isFreeVersion() && BuildFlags.isPrivacyVersion()) "《隐私政策》" else "《隐私协议》"
        ) { inner ->
            inner.setColor(
                if (BuildFlags.isPrivacyVersion()) "#FF3030".toColor()
                else ColorUtil.getColor(R.color.colorTheme)
            )
            // Same intent pattern as the first span, differing only in the page path.
            inner.setOnClick {
                val intent = Intent(
                    activity,
                    WebViewActivity::class.java
                )
                intent.putExtra(
                    "url",
                    "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=" +
                            AppInfo.channel
                )
                activity.startActivity(intent)
            }

        }
    }

    /**
     * Lets the builder be passed wherever a UnaryProducer<ElementBuilder> is expected.
     */
    override fun invoke(p1: ElementBuilder) {
        buildFullVersionText(p1)
    }
}
