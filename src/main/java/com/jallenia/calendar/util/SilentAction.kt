package com.jallenia.calendar.util


/**
 * No-op callback that can stand in for an absent callback.
 */
object SilentAction : () -> Unit {
    override fun invoke() {}
}
