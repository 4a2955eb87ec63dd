package com.jallenia.calendar.util

import unnamed.NoArgAction

/**
 * No-op NoArgAction that can stand in for an absent callback.
 */
object SilentAction : NoArgAction {
    override fun invoke() {}
}
