package com.jallenia.base.data.bean

/** A coming festival as shown, texts ready for display. */
class UpcomingFestivals(
    var dayOfMonth: String = "",
    var month: String = "",
    var festival: String = "",
    var data: String = "",
    var differDay: String = "",
)
