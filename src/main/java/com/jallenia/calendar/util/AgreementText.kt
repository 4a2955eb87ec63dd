/*
 * Writes the consent notice into an ElementBuilder: plain text runs around two span elements, the
 * service agreement and privacy policy, each built with the hosting activity. Appends run in
 * display order, so reordering them reorders the sentence.
 */
package com.jallenia.calendar.util

import com.jallenia.calendar.AdBaseActivity
import unnamed.ElementBuilder
import unnamed.UnaryProducer
import unnamed.appendSpanElement
import unnamed.appendTextElement

class AgreementText(private val activity: AdBaseActivity<*, *>):UnaryProducer<ElementBuilder>{

    fun buildAgreementText(span: ElementBuilder) {
        appendTextElement(span, "我们将通过")
        appendSpanElement(span,"《服务协议》", PlainServiceAgreementSpan(activity))
        appendTextElement(span,"和")
        appendSpanElement(span,"《隐私政策》", PlainPrivacyPolicySpan(activity))
        appendTextElement(span,"帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。你可以点击详细查看阅读并了解，点击“同意”即表示您接受并同意相关协议！")
    }

    override fun invoke(p1: ElementBuilder) {
        buildAgreementText(p1)
    }

}
