package com.jallenia.calendar.util

import unnamed.NoArgAction

/**
 * Empty NoArgAction that can be passed where a callback is required.
 */
object EmptyAction : NoArgAction{
    override fun invoke() {}
}
