/*
 * Builds the agreement line from four pieces. Each piece re-reads BuildFlags when invoke runs to
 * choose its wording. The two title pieces are colored and made clickable by the Conditional span
 * classes.
 */
package com.jallenia.calendar.util

import com.jallenia.calendar.AdBaseActivity
import unnamed.BuildFlags
import unnamed.SpanBuilder
import unnamed.appendTextElement
import unnamed.appendTextElementWithDefault

class ConditionalAgreementMessage(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.appendTextElementWithDefault(
            if (BuildFlags.isReviewMode() || BuildFlags.isPrivacyVariant()) {
                "已阅读并同意"
            } else if (BuildFlags.isAgreeAllowed()) {
                "阅读并同意"
            } else {
                "查看完整版"
            }
        )
        span.appendTextElement(
            if (BuildFlags.isReviewMode() || BuildFlags.isPrivacyVariant()) {
                "《用户协议》"
            } else {
                "《服务协议》"
            },
            ConditionalServiceAgreementSpan(activity)
        )
        // In review mode or the privacy variant, this joiner is empty, so the two titles sit side
        // by side.
        span.appendTextElementWithDefault(
            if (BuildFlags.isReviewMode() || BuildFlags.isPrivacyVariant()) {
                ""
            } else {
                "和"
            }
        )
        // This test uses !isPrivacyVariant, unlike the earlier ones. With review mode off and the
        // privacy variant on, it shows 《隐私政策》; every other case shows 《隐私协议》.
        span.appendTextElement(
            if (BuildFlags.isReviewMode() || !BuildFlags.isPrivacyVariant()) {
                "《隐私协议》"
            } else {
                "《隐私政策》"
            },
            ConditionalPrivacyPolicySpan(activity)
        )
    }
}
