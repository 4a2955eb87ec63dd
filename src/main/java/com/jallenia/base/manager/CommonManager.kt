/*
 * Keeps one shared Gson instance and three date formatters (month-day, dash-separated,
 * slash-separated) built with the device's default locale.
 */
package com.jallenia.base.manager

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

object CommonManager{
    val GSON = Gson()

    val SIMPLE_DATE_FORMAT_1 = SimpleDateFormat("MM月dd日", Locale.getDefault())

    val SIMPLE_DATE_FORMAT_2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val SIMPLE_DATE_FORMAT_3 = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
}
