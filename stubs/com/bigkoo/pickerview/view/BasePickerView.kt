// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view): shows the picker over the bottom of a screen's content view.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnDismissListener

abstract class BasePickerView(protected val context: Context, private val decorView: ViewGroup?, bgColor: Int) {
    /** Dimmed full-size overlay; the picker sits at its bottom. */
    private val overlay = FrameLayout(context).apply {
        setBackgroundColor(Color.parseColor("#60000000"))
        isClickable = true
        setOnClickListener { dismiss() }
    }
    protected val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(if (bgColor == 0) Color.WHITE else bgColor)
        isClickable = true
    }
    private var dismissListener: OnDismissListener? = null

    init {
        overlay.addView(content, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    }

    /**
     * The default title bar: cancel on the left, confirm (returnData, then dismiss) on the right;
     * the title's colour and the text sizes (sp) where the builder set them.
     */
    protected fun addTitleBar(
        title: String?, cancelColor: Int = 0xFF057DFF.toInt(), submitColor: Int = 0xFF057DFF.toInt(),
        titleColor: Int? = null, titleSize: Int? = null, buttonSize: Int? = null
    ) {
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        fun button(text: String, color: Int, onClick: (View) -> Unit) = TextView(context).apply {
            this.text = text
            setTextColor(color)
            buttonSize?.let { textSize = it.toFloat() }
            setPadding(40, 24, 40, 24)
            setOnClickListener(onClick)
        }
        bar.addView(button("取消", cancelColor) { dismiss() })
        bar.addView(TextView(context).apply {
            text = title ?: ""
            gravity = Gravity.CENTER
            titleColor?.let { setTextColor(it) }
            titleSize?.let { textSize = it.toFloat() }
        }, LinearLayout.LayoutParams(0, -2, 1f))
        bar.addView(button("确定", submitColor) { returnData(); dismiss() })
        content.addView(bar)
    }

    abstract fun returnData()

    private fun host(): ViewGroup? {
        if (decorView != null) return decorView
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return (c as? Activity)?.findViewById(android.R.id.content)
    }

    fun show() {
        if (isShowing()) return
        host()?.addView(overlay, ViewGroup.LayoutParams(-1, -1))
    }

    fun isShowing(): Boolean = overlay.parent != null

    fun dismiss() {
        val parent = overlay.parent as? ViewGroup ?: return
        parent.removeView(overlay)
        dismissListener?.onDismiss(this)
    }

    fun setOnDismissListener(listener: OnDismissListener?): BasePickerView {
        dismissListener = listener
        return this
    }
}
