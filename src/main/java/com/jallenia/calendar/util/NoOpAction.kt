package com.jallenia.calendar.util


/**
 * Shared do-nothing callback for places that require a () -> Unit action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}

/**
 * Does nothing; use it where a callback is required but nothing should happen.
 * (Same object as [NoOpAction]: a second class differing only by case would clash on
 * case-insensitive file systems.)
 */
typealias NoopAction = NoOpAction
