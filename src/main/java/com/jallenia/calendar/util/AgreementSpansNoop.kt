/*
 * Appends a four-piece reading prompt: lead-in text, the user agreement title, a joiner, and the
 * privacy title. Both title lambdas have empty bodies.
 */
package com.jallenia.calendar.util

import unnamed.SpanBuilder
import unnamed.appendTextElement
import unnamed.appendTextElementWithDefault

object AgreementSpansNoop : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.appendTextElementWithDefault("请您在使用我们的服务前仔细阅读")
        span.appendTextElement("“用户服务协议”", UserAgreementSpanNoop)
        span.appendTextElementWithDefault("与")
        span.appendTextElement("“隐私政策”", PrivacyPolicySpanNoop)
    }
}
