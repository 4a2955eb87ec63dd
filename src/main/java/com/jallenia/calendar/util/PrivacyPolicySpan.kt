/*
 * Styles the privacy title in AgreementMessage: colorTheme as the color and PrivacyPolicyOpener as
 * the click action.
 */
package com.jallenia.calendar.util

import com.jallenia.base.R
import com.jallenia.calendar.AdBaseActivity
import unnamed.ColorUtil
import unnamed.SpanBuilder

class PrivacyPolicySpan(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.setColor(ColorUtil.getColor(R.color.colorTheme))
        span.setClickAction(PrivacyPolicyOpener(activity))
    }
}
