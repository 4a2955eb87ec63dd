package com.jallenia.calendar.ui.almanac.model

/** One entry: a heading and its explanation. */
class AlmanacContent1ChildListModel(val title: CharSequence, val body: CharSequence)
