package com.jallenia.calendar.data.model

/** A 精品测算 list row: icon address, title, use count text and button text. */
class JPCSListModel(val iconUrl: String, val title: String, val countUse: String, val buttonText: String)
