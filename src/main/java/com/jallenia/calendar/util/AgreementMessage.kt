/*
 * Builds the consent prompt in five pieces, in this order: lead-in text, the service agreement
 * link, a joiner, the privacy policy link, and a closing sentence. Each link piece is styled by
 * its own span class, bound to this activity.
 */
package com.jallenia.calendar.util

import com.jallenia.calendar.AdBaseActivity
import unnamed.SpanBuilder
import unnamed.appendTextElement
import unnamed.appendTextElementWithDefault

class AgreementMessage(private val activity: AdBaseActivity<*, *>) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.appendTextElementWithDefault("我们将通过")
        span.appendTextElement("《服务协议》", ServiceAgreementSpan(activity))
        span.appendTextElementWithDefault("和")
        span.appendTextElement("《隐私政策》", PrivacyPolicySpan(activity))
        span.appendTextElementWithDefault("帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。你可以点击详细查看阅读并了解，点击“同意”即表示您接受并同意相关协议！")
    }
}
