/*
 * Styles the privacy title. It picks the color from BuildFlags and sets a
 * ConditionalPrivacyPolicyOpener, bound to the same activity, as the click action.
 */
package com.jallenia.calendar.util

import com.jallenia.base.R
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.AdBaseActivity
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.SpanBuilder

class ConditionalPrivacyPolicySpan(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.setColor(
            if (BuildFlags.isPrivacyVariant()) {
                "#FF3030".toColor()
            } else {
                // Outside the privacy variant, the title uses the colorTheme resource. Inside it,
                // the title uses a literal red parsed from a hex string.
                ColorUtil.getColor(R.color.colorTheme)
            }
        )
        span.setClickAction(ConditionalPrivacyPolicyOpener(activity))
    }
}
