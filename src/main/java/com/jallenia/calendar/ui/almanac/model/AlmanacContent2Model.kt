package com.jallenia.calendar.ui.almanac.model

/** Template 2: entries only. */
class AlmanacContent2Model(val list: List<AlmanacContent1ChildListModel>)
