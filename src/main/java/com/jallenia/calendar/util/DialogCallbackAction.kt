/*
 * Runs the wrapped action, then dismisses the dialog; a throwing action skips dismissal.
 */
package com.jallenia.calendar.util

import android.app.Dialog

internal class DialogCallbackAction(
    private val action: () -> Unit,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        action()
        dialog.dismiss()
    }
}
