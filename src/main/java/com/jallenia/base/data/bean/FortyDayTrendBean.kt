package com.jallenia.base.data.bean

import java.io.Serializable

/** Summary of the next 40 days. */
class FortyDayTrendBean : Serializable {
    var upTempDay: Int = 0
    var dropTempDay: Int = 0
    var rainDay: Int = 0
    var avgTemp: Int = 0
}
