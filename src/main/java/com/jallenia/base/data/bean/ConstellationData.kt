package com.jallenia.base.data.bean

/** Today's reading of one sign for the calendar card. */
class ConstellationData {
    /** 0..11 */
    var index: Int = 0
    /** 0..5 */
    var fortuneLevel: Int = 0
    var paired_constellations: String = ""
    var lucky_number: String = ""
    var lucky_color: String = ""
    var content: String = ""
}
