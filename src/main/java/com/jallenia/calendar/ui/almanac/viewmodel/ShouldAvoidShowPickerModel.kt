package com.jallenia.calendar.ui.almanac.viewmodel

import java.util.Calendar

/** A date picker to show: for the range start or end, with the current range and switch. */
class ShouldAvoidShowPickerModel(
    val isStart: Boolean,
    val startCalendar: Calendar,
    val endCalendar: Calendar,
    val isWeek: Boolean,
)
