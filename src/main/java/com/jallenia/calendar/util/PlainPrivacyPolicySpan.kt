/*
 * Colors the privacy title with colorTheme, regardless of any flag, and makes a tap run
 * PlainPrivacyPolicyOpener for the held activity.
 */
package com.jallenia.calendar.util

import com.jallenia.base.R
import com.jallenia.calendar.AdBaseActivity
import unnamed.ColorUtil
import unnamed.SpanBuilder

class PlainPrivacyPolicySpan(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.setColor(ColorUtil.getColor(R.color.colorTheme))
        span.setClickAction(PlainPrivacyPolicyOpener(activity))
    }
}
