package com.jallenia.calendar.util

import android.app.Dialog
import unnamed.NoArgAction

/**
 * Runs the action before dismissing, so if the action throws, the dialog stays open.
 */
class DismissAfterAction(
    private val action: NoArgAction,
    private val dialog: Dialog
) : NoArgAction {
    override fun invoke() {
        // The action runs before dismiss; if it throws, the dialog stays open.
        action.invoke()
        dialog.dismiss()
    }
}
