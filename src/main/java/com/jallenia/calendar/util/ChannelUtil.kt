package com.jallenia.calendar.util

import com.jallenia.base.config.AppInfo
import com.nlf.calendar.Lunar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.LunarText

/** The install channel, and the small date texts the screens share. */
object ChannelUtil {

    @JvmStatic
    fun getChannel(): String = AppInfo.channel

    @JvmStatic
    fun channel(): String = getChannel()

    @JvmStatic
    fun getRealChannel(): String = AppInfo.realChannel.value

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    private fun startOfDay(date: Date): Calendar = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun addDays(date: Date, days: Int): Date = calendarOf(date).apply { add(Calendar.DAY_OF_MONTH, days) }.time

    @JvmStatic
    fun shiftDate(date: Date, days: Int): Date = addDays(date, days)

    @JvmStatic
    fun toDate(millis: Long): Date = Date(millis)

    @JvmStatic
    fun toMillis(date: Date): Long = date.time

    /** Every day from [start] to [end], both included, at [start]'s time of day. */
    @JvmStatic
    fun getDatesBetween(start: Date, end: Date): List<Date> {
        val result = ArrayList<Date>()
        val day = calendarOf(start)
        val last = startOfDay(end).timeInMillis
        while (startOfDay(day.time).timeInMillis <= last) {
            result.add(day.time)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return result
    }

    /** The [range] days before [date], [date] itself and the [range] days after it. */
    @JvmStatic
    fun getDateRange(date: Date, range: Int): List<Date> = getDatesBetween(addDays(date, -range), addDays(date, range))

    @JvmStatic
    fun weekOfYear(date: Date): Int = calendarOf(date).get(Calendar.WEEK_OF_YEAR)

    /** "2024年05月01日". */
    @JvmStatic
    fun formatTitle(date: Date): String = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)

    /** "2024-05-01". */
    @JvmStatic
    fun formatDateText(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    /** A time in milliseconds, given as text, as "yyyy-MM-dd"; empty when it is not a number. */
    @JvmStatic
    fun formatTimeText(millis: String?): String {
        val ms = millis?.trim()?.toLongOrNull() ?: return ""
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(ms))
    }

    @JvmStatic
    fun formatTimeText(millis: Long?): String = formatTimeText(millis?.toString())

    @JvmStatic
    fun formatDate(millis: String?): String = formatTimeText(millis)

    /** How far [date] is from today: 今天, 明天, 后天, N天后 or N天前. */
    @JvmStatic
    fun getWeekdayText(date: Date): String {
        val days = ((startOfDay(date).timeInMillis - startOfDay(Date()).timeInMillis) / 86_400_000L).toInt()
        return when {
            days == 0 -> "今天"
            days == 1 -> "明天"
            days == 2 -> "后天"
            days > 0 -> "${days}天后"
            else -> "${-days}天前"
        }
    }

    /** The almanac's explanation of an activity, e.g. "结婚：老黄历中…"; empty when it has none. */
    @JvmStatic
    fun formatLuckDesc(luck: String): String = AlmanacDictionary.instance()[luck] ?: ""

    /** Lunar month name of a zero-based month index: 0 → 正. */
    @JvmStatic
    fun getLunarMonth(index: Int): String = LunarTextUtil.monthText(index)

    /** Lunar day name of a zero-based day index: 0 → 初一. */
    @JvmStatic
    fun getLunarDay(index: Int): String = LunarTextUtil.dayText(index)

    /** Gan-Zhi name of a lunar year given as a zero-based index (year - 1): 2023 → 甲辰 (2024). */
    @JvmStatic
    fun getYearText(index: Int): String = com.nlf.calendar.LunarYear.fromYear(index + 1).ganZhi

    /** Lunar month name of a zero-based month index: 0 → 正. */
    @JvmStatic
    fun getMonthText(index: Int): String = getLunarMonth(index)

    /** Lunar day name of a zero-based day index: 0 → 初一. */
    @JvmStatic
    fun getDayText(index: Int): String = getLunarDay(index)

    /** A year in Chinese digits: 4721 → 四七二一. */
    @JvmStatic
    fun yellowEmperorYear(year: Int): String = LunarText.toChineseYear(year)

    /** One 宜/忌 item as shown in a list. */
    @JvmStatic
    fun formatItem(item: String): String = item.trim()

    @JvmStatic
    fun formatText(item: String): String = formatItem(item)

    /** Items joined by spaces. */
    @JvmStatic
    fun formatList(items: List<String>?): String = items.orEmpty().joinToString(" ") { formatItem(it) }

    /** Luck (吉/凶) of each two-hour period of [date], from 早子 to 晚子 (13 periods). */
    @JvmStatic
    fun hourLucks(date: Date): List<String> = Lunar.fromDate(date).times.map { it.tianShenLuck }
}
