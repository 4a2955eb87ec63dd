package com.jallenia.calendar.ui.calendar.adapter

/** The festivals still ahead in one year. */
data class PublicVacationModel(val year: String, val list: List<PublicVacationChildModel>)

/** One festival: month ("1月"), day, name, lunar date with weekday, and days left ("12天"). */
data class PublicVacationChildModel(
    val month: String,
    val day: String,
    val name: String,
    val lunar: String,
    val aFewDay: String
)
