package com.jallenia.calendar.ui.almanac.model

/** Template 3: a fixed description of the term, then the day's entries. */
class AlmanacContent3Model(val desc: String, val list: List<AlmanacContent1ChildListModel>)
