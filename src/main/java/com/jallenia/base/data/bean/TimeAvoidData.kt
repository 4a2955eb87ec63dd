package com.jallenia.base.data.bean

import com.nlf.calendar.LunarTime
import unnamed.LunarDate2

/**
 * One two-hour period (时辰) of a day: its clock range, the lunar moment at its last minute,
 * and whether it is the period now. The period's own stem/branch, luck, clash and god
 * directions are read from that moment.
 */
class TimeAvoidData(
    val timeStartRange: String,
    val endLunar: LunarDate2,
    val solarText: String,
    val periodKey: String,
    val lunarText: String,
    val isToday: Boolean
) {
    val isCurrentTime: Boolean? get() = isToday

    /** Heavenly stem of the period, e.g. "甲" of 甲子时. */
    val tianGan: String get() = endLunar.time.gan

    /** Earthly branch of the period, e.g. "子" of 甲子时. */
    val diZhi: String get() = endLunar.time.zhi

    val solarTime: String get() = timeStartRange

    /** "吉" or "凶". */
    val jiXiong: String get() = endLunar.time.tianShenLuck

    val lunar: PeriodLuck get() = PeriodLuck(endLunar.time)

    class PeriodLuck(private val t: LunarTime) {
        fun clashAnimal(): String = t.chongShengXiao
        fun clashStem(): String = t.chongGan
        fun clashBranch(): String = t.chong
        fun shaDirection(): String = t.sha
        fun wealthGodPosition(): String = t.positionCaiDesc
        fun joyGodPosition(): String = t.positionXiDesc
        fun fortuneGodPosition(): String = t.positionFuDesc
        fun yangGuiPosition(): String = t.positionYangGuiDesc
        fun suitableList(): List<String> = t.yi
        fun avoidList(): List<String> = t.ji
    }
}
