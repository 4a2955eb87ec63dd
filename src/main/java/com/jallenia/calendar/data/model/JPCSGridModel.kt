package com.jallenia.calendar.data.model

/** A 精品测算 grid cell: icon address and name. */
class JPCSGridModel(val iconUrl: String, val name: String)
