package com.jallenia.base.extension

import android.graphics.Color
import android.view.View
import com.jallenia.base.util.Utils
import java.math.BigDecimal

/** "#RRGGBB" or "#AARRGGBB" to a colour int. */
fun String.toColor(): Int = Color.parseColor(this)

fun getStringColor(color: String): Int = color.toColor()

/** The number in this text, 0 when it is not one. */
fun String.safeToBigDecimal(): BigDecimal = trim().toBigDecimalOrNull() ?: BigDecimal.ZERO

/** Plain text without trailing zeros: 18.00 → "18", 9.90 → "9.9". */
fun BigDecimal.stripZeros(): String = stripTrailingZeros().toPlainString()

fun View.setVisibility() {
    visibility = View.VISIBLE
}

fun View.setInVisibility() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

private fun appPackage(): String = Utils.getApp().packageName

/** This app is the Chinese calendar product (its membership prices come from the calendar's own list). */
fun isChineseCalendar(): Boolean = appPackage().contains("chinesecalendar")

/** The flow-calendar product line. */
fun isFlowCalendar(): Boolean = appPackage().contains("flowcalendar")

/** Pay methods offered: Alipay and WeChat. */
fun useAlipay(): Boolean = true

fun useWxPay(): Boolean = true
