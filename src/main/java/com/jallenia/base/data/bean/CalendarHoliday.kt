package com.jallenia.base.data.bean

/** The month card's payload: whether the year's holidays have arrived. */
class CalendarHoliday(var loaded: Boolean = false)
