/*
 * Converts a lunar date from the calendar library into the app's LunarDate model, copying its
 * solar and lunar fields as strings. The model's id is the day number of the solar date, derived
 * from its epoch milliseconds.
 */
package unnamed

import com.jallenia.calendar.util.DateUtils
import com.jallenia.tools.model.LunarDate
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Date

private const val MILLIS_PER_DAY = (24 * 60 * 60 * 1000).toLong()



object LunarDateMapper {

    // 自 1970-01-01 (UTC) 起的天数，从 1 开始
    fun toDayNumber(date: Date): Int {
        // Integer division drops partial days, so time 0 gives 1 and 86,400,000 ms gives 1 + 1 =
        // 2.
        return (date.time / MILLIS_PER_DAY).toInt() + 1
            }

    fun toLunarDate(lunar: Lunar): LunarDate {
        val mLunarDate = LunarDate()
        val solar: Solar = lunar.solar
        mLunarDate.id =toDayNumber(DateUtils.parseDate(solar.toYmd())) // 唯一ID
        mLunarDate.year = solar.year.toString()
        // Pads single-digit values with a leading zero, so month 3 becomes "03"; the day line
        // follows the same rule.
        mLunarDate.month = if (solar.month > 9) solar.month.toString() else "0" + solar.month // 公历月
        mLunarDate.day = if (solar.day > 9) solar.day.toString() else "0" + solar.day // 公历天
        mLunarDate.week = solar.weekInChinese
        mLunarDate.lunarYear = lunar.year.toString()
        mLunarDate.lunarMonth = lunar.monthInChinese + "月"
        mLunarDate.lunarDay = lunar.dayInChinese
        mLunarDate.ganzhi = lunar.yearInGanZhi
        mLunarDate.shengxiao = lunar.yearShengXiao
        mLunarDate.festivalSolar =
            if (solar.festivals.size > 0) solar.festivals[0] else "" // 只取第一个节日
        mLunarDate.festivalLunar =
            if (lunar.festivals.size > 0) lunar.festivals[0] else "" // 只取第一个节日
        mLunarDate.yi = lunar.dayYi
        mLunarDate.ji = lunar.dayJi
        return mLunarDate
    }

}
