/*
 * A Dialog themed with customDialogStyle. Just before it shows, its window is stretched to full
 * width with wrapped height, gets the translucent status flag and is dimmed by 0.5.
 */
package com.jallenia.calendar.view

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.cshzm.hchinesecalendar.R

class CustomDialog(context: Context) :
    Dialog(context, R.style.customDialogStyle) {

    private var flagEnabled: Boolean = true
    private var dimAmount:Float = 0.5f

    override fun show() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            if (flagEnabled) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            setDimAmount(dimAmount)
        }
        // The window settings come before super.show() so the first display already uses them.
        super.show()
    }

}
