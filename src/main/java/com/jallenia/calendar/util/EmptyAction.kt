package com.jallenia.calendar.util


/**
 * Empty callback that can be passed where a callback is required.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {}
}
