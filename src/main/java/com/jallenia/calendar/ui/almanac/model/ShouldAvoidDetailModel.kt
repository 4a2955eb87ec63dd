package com.jallenia.calendar.ui.almanac.model

/** The days of a range that are 宜 (or 忌) for one activity, with the activity's meaning. */
class ShouldAvoidDetailModel(val yiJiDesc: String, val totalDayNum: Int, val listYiJi: List<ShouldAvoidDayModel>?)

/** One matching day: its solar date, weekday, lunar date and how many days from today. */
class ShouldAvoidDayModel(val solarText: String, val weekText: String, val lunarText: String, val daysFromToday: Int)
