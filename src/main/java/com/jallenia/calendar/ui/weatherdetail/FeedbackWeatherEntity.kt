/*
 * Pairs an integer type and an icon value with text content for weather feedback.
 */
package com.jallenia.calendar.ui.weatherdetail

data class WeatherFeedbackEntity(val type: Int, val icon: Int, val content: String)
