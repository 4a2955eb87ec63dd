package com.jallenia.calendar.util

import android.app.Dialog
import unnamed.NoArgAction

/**
 * The action runs first and the dialog is dismissed afterwards, so the action still sees an open
 * dialog.
 */
internal class DialogCallbackAction(
    private val action: NoArgAction,
    private val dialog: Dialog
) : NoArgAction {
    override fun invoke() {
        action()
        dialog.dismiss()
    }
}
