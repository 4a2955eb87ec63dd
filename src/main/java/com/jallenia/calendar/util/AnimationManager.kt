/*
 * Holds one process-wide map from views to AnimatorSet; cancelAll cancels every set and clears
 * each view's own animation.
 */
package com.jallenia.calendar.util

import android.animation.AnimatorSet
import android.view.View
import java.util.HashMap

object AnimationManager {
    private val activeAnimators = HashMap<View, AnimatorSet>()

    fun onAttached(view: View) {
    }

    fun onDetached(view: View) {
    }

    fun cancelAll() {
        activeAnimators.keys.forEach { view ->
            activeAnimators[view]!!.cancel()
            view.clearAnimation()
        }
        // Emptied after the loop, since removing entries while iterating the key set throws
        // ConcurrentModificationException.
        activeAnimators.clear()
    }
}

/** The same manager under the name the main screen uses. */
typealias AnimatorManager = AnimationManager
