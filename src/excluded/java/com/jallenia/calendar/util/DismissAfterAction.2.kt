package com.jallenia.calendar.util

import android.app.Dialog
import unnamed.NoArgAction

/**
 * Runs the action before dismissing, so if the action throws, the dialog stays open.
 */
internal class DismissAfterAction(
    private val action: NoArgAction,
    private val dialog: Dialog
) : NoArgAction {
    override fun invoke() {
        action()
        dialog.dismiss()
    }
}
