package com.jallenia.calendar.ui.almanac.model

/** Template 0: one styled text. */
class AlmanacContent0Model(val content: CharSequence)
