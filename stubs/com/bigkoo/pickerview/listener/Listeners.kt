// Stand-in for Android-PickerView's listeners (com.bigkoo.pickerview.listener): confirm, custom layout, change and dismiss callbacks.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

fun interface OnTimeSelectChangeListener {
    fun onTimeSelectChanged(date: Date)
}

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface CustomListener {
    fun customLayout(v: View)
}

fun interface OnDismissListener {
    fun onDismiss(o: Any?)
}
