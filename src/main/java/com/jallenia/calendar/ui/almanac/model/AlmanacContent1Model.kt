package com.jallenia.calendar.ui.almanac.model

/** Template 1: the 宜 and 忌 columns. */
class AlmanacContent1Model(val list: List<AlmanacContent1ChildModel>)
