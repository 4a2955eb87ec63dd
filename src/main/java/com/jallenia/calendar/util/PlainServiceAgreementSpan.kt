/*
 * Gives the service title the colorTheme color, with no flag check, and sets
 * PlainServiceAgreementOpener for the held activity as its click action.
 */
package com.jallenia.calendar.util

import com.jallenia.base.R
import com.jallenia.calendar.AdBaseActivity
import unnamed.ColorUtil
import unnamed.SpanBuilder

class PlainServiceAgreementSpan(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.setColor(ColorUtil.getColor(R.color.colorTheme))
        span.setClickAction(PlainServiceAgreementOpener(activity))
    }
}
