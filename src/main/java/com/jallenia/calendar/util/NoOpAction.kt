package com.jallenia.calendar.util

/**
 * Shared do-nothing callback for places that require a () -> Unit action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
