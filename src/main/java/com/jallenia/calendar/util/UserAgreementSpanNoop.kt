/*
 * Leaves the SpanBuilder unchanged; no color or click action is set.
 */
package com.jallenia.calendar.util

import unnamed.SpanBuilder

object UserAgreementSpanNoop : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {}
}
