package com.jallenia.calendar.util

import unnamed.NoArgAction

/**
 * Does nothing; use it where a NoArgAction is required but nothing should happen.
 */
object NoopAction : NoArgAction{
    override fun invoke() {}
}
