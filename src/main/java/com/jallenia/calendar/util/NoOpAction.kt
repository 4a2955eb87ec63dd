package com.jallenia.calendar.util

import unnamed.NoArgAction

/**
 * Shared do-nothing callback for places that require a () -> Unit action.
 */
object NoOpAction : NoArgAction {
    override fun invoke() {}
}

/**
 * Does nothing; use it where a NoArgAction is required but nothing should happen.
 * (Same object as [NoOpAction]: a second class differing only by case would clash on
 * case-insensitive file systems.)
 */
typealias NoopAction = NoOpAction
