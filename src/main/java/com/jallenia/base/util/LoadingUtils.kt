/*
 * Builds a loading dialog in code, a spinner over a message, and keeps it in a single static slot.
 * Showing always closes the previous dialog first, and closing clears the slot before dismissing.
 * No dialog is shown on a finishing or destroyed activity, and none is dismissed once its activity
 * is destroyed.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** One modal loading dialog at a time; showing another closes the previous one. */
object LoadingUtils {
    private var dialog: Dialog? = null

    @JvmStatic
    @JvmOverloads
    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        // Runs before the activity check, so even a refused show removes the old dialog.
        closeDialog()
        val activity = context.findActivity()
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 16dp in pixels, for example 32px at density 2.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = msg })
        }
        dialog = Dialog(context).apply {
            setContentView(box)
            // Back and outside touches cannot close it; only closeDialog does.
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun showAudioLoadingDialog(context: Context) = showLoadingDialog(context, "语音加载中...")

    @JvmStatic
    fun closeDialog() {
        val d = dialog ?: return
        dialog = null
        val activity = d.context.findActivity()
        if (d.isShowing && (activity == null || !activity.isDestroyed)) d.dismiss()
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
