/*
 * A stateless callback that dismisses whatever Dialog it receives.
 */
package com.jallenia.calendar.util

import android.app.Dialog
import unnamed.UnaryProducer

object DismissDialogAction : UnaryProducer<Dialog>{
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }

}
