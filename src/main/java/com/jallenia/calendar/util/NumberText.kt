package com.jallenia.calendar.util

private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

/**
 * Writes 0..999 in Chinese numerals as a lot number is read: 10 -> 十, 15 -> 十五, 21 -> 二十一,
 * 100 -> 一百, 105 -> 一百零五.
 */
fun Int.toNumberText(): String {
    if (this < 10) return DIGITS[this.coerceAtLeast(0)]
    if (this < 100) {
        val tens = this / 10
        val ones = this % 10
        return (if (tens == 1) "" else DIGITS[tens]) + "十" + (if (ones == 0) "" else DIGITS[ones])
    }
    val hundreds = this / 100
    val rest = this % 100
    return DIGITS[hundreds] + "百" + when {
        rest == 0 -> ""
        rest < 10 -> "零" + DIGITS[rest]
        else -> (if (rest < 20) "一" else "") + rest.toNumberText()
    }
}
