/*
 * Runs the wrapped action first, then dismisses the dialog. If the action throws, the dismissal is
 * skipped.
 */
package com.jallenia.calendar.util

import android.app.Dialog

class DismissAfterAction(
    private val action: () -> Unit,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        action.invoke()
        dialog.dismiss()
    }
}
