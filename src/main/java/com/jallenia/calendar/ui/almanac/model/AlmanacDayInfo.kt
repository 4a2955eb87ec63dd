package com.jallenia.calendar.ui.almanac.model

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * What the almanac page shows for one day, read from the lunar calendar of that day (the hour
 * pillar and lucky hours from the day's current two-hour slot).
 */
class AlmanacDayInfo(date: Date) {
    private val lunar = Lunar.fromDate(date)

    /** The solar day. */
    class Day(private val solar: Solar) {
        fun toYmd(): String = solar.toYmd()

        fun toCalendar(): Calendar = Calendar.getInstance().apply {
            clear()
            set(solar.year, solar.month - 1, solar.day)
        }
    }

    fun solar() = Day(lunar.solar)
    fun year() = lunar.solar.year
    fun month() = lunar.solar.month
    fun day() = lunar.solar.day
    fun monthName(): String = lunar.monthInChinese
    fun dayName(): String = lunar.dayInChinese
    fun zodiac(): String = lunar.yearShengXiao
    fun weekName(): String = lunar.solar.weekInChinese
    fun yiList(): List<String> = lunar.dayYi
    fun jiList(): List<String> = lunar.dayJi
    fun yearPillar() = "${lunar.yearInGanZhi}年"
    fun monthPillar() = "${lunar.monthInGanZhi}月"
    fun dayPillar() = "${lunar.dayInGanZhi}日"
    fun hourPillar() = "${lunar.timeInGanZhi}时"

    /** The solar term of the day, else the one the day lies in. */
    fun solarTerm(): String = lunar.jieQi.ifEmpty { lunar.getPrevJieQi(true).name }

    /** The clashed sign with its stem and branch, e.g. 猴(戊申). */
    fun chongGan() = "${lunar.dayChongShengXiao}(${lunar.dayChongGan}${lunar.dayChong})"

    /** The direction of the day's sha. */
    fun chongZhi(): String = lunar.daySha
    fun shaDirection() = "煞${lunar.daySha}"
    fun xiu(): String = lunar.xiu

    /** The two-hour slots whose god is lucky, e.g. " 吉时:子丑卯午申酉". */
    fun luckyHour() = " 吉时:" + lunar.times.take(12).filter { it.tianShenLuck == "吉" }.joinToString("") { it.zhi }
    fun pengZuGan(): String = lunar.pengZuGan
    fun pengZuZhi(): String = lunar.pengZuZhi
    fun luckyList(): List<String> = lunar.dayJiShen
    fun avoidList(): List<String> = lunar.dayXiongSha

    /** The day's duty god, e.g. 青龙(黄道). */
    fun jiShenText() = "${lunar.dayTianShen}(${lunar.dayTianShenType})"

    /** The day's officer of the twelve (建除), shown as "x日". */
    fun dayNumber(): String = lunar.zhiXing
}
