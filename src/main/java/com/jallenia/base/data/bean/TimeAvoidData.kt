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

    class PeriodLuck(private val time: LunarTime) {
        fun clashAnimal(): String = time.chongShengXiao
        fun clashStem(): String = time.chongGan
        fun clashBranch(): String = time.chong
        fun shaDirection(): String = time.sha
        fun wealthGodPosition(): String = time.positionCaiDesc
        fun joyGodPosition(): String = time.positionXiDesc
        fun fortuneGodPosition(): String = time.positionFuDesc
        fun yangGuiPosition(): String = time.positionYangGuiDesc
        fun suitableList(): List<String> = time.yi
        fun avoidList(): List<String> = time.ji
    }
}
