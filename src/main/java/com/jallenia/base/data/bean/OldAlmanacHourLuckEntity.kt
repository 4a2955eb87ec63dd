package com.jallenia.base.data.bean

/** One two-hour period's luck text, and whether it is the current one. */
class OldAlmanacHourLuckEntity(var hourLuck: String, var isCurrentHour: Boolean)
