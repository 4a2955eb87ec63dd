/*
 * Converts between day numbers, dates and calendar records, and builds the twelve two-hour period
 * entries of a day. toLunarDate copies a LunarDate2's solar and lunar fields into a LunarDate and
 * uses toDayNumber for its id, so records are keyed by days since the epoch plus one.
 * getTimeAvoidList samples LunarDate2 at the last minute of each period of a given day and flags
 * the period matching the current time. The remaining helpers are stateless string and weekday
 * mappings.
 */
package com.jallenia.calendar.util

import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.model.LunarDate
import java.util.Calendar
import java.util.Date
import unnamed.LunarDate2
import unnamed.TimeFormatter

object CalendarHelper {
    /**
     *  判断是否是周末
     */
    fun isWeekend(dayOfWeek: String?): Boolean {
        // Matches the Chinese weekday characters for Sunday and Saturday; null or any other text
        // gives false.
        return dayOfWeek == "日" || dayOfWeek == "六"
    }

    fun toDate(day: Int): Date {
        // Treats day as whole days since 1970-01-01 UTC: 0 gives the epoch itself, and 2 gives
        // 1970-01-03 00:00 UTC. The Long literal keeps the product from overflowing Int.
        return Date(day * 1000L * 60 * 60 * 24)
    }

    fun toLunarDate(lunar: LunarDate2): LunarDate {
        val lunarDate = LunarDate()
        val solar = lunar.solar
        val solarStr = solar.toYmd()
        // The solar date is turned into y-m-d text and parsed back into a date so that the id can
        // come from toDayNumber.
        val calendar = DateUtils.parseDate(solarStr)
        lunarDate.id = toDayNumber(calendar)
        lunarDate.year = solar.year.toString()
        // Pads to two digits: month 3 gives "03" and 11 gives "11". The if yields either an Int or
        // a String, so toString turns both into text.
        lunarDate.month = (if (solar.month > 9) solar.month else "0" + solar.month).toString()
        lunarDate.day = (if (solar.day > 9) solar.day else "0" + solar.day).toString()
        lunarDate.week = solar.weekInChinese
        //Lunar数据
        lunarDate.lunarYear = lunar.lunarYear.toString()
        // The lunar month gets the 月 suffix; the lunar day is copied as given.
        lunarDate.lunarMonth = "${lunar.lunarMonth}月"
        lunarDate.lunarDay = lunar.lunarDay
        lunarDate.ganzhi = lunar.ganzhi
        lunarDate.shengxiao = lunar.shengxiao
        // Only the first festival of each calendar is kept, and an empty list yields an empty
        // string rather than null.
        lunarDate.festivalSolar = if (solar.festivals.size > 0) solar.festivals[0] else ""
        lunarDate.festivalLunar = if (lunar.festivals.size > 0) lunar.festivals[0] else ""
        lunarDate.yi = lunar.yi
        lunarDate.ji = lunar.ji
        return lunarDate
    }

    fun joinWithSpaces(strings: List<String?>?): String {
        var result = ""
        // Appends every element followed by one space, so ["a", "b"] gives "a b " with a trailing
        // space. Null elements print as "null", and a null or empty list gives "".
        if (strings != null && strings.isNotEmpty()) {
            for (s in strings) {
                result += "$s "
            }
        }
        return result
    }

    /**
     * 获取时辰列表
     */
    fun getTimeAvoidList(isToday: Boolean, currDay: String): List<TimeAvoidData> = arrayListOf<TimeAvoidData>().apply {
        //当前时间
        val nowDateTimeStr = TimeFormatter.format(DateUtils.getCurrentTime())
        // Builds the twelve two-hour periods of currDay in clock order. Each entry parses currDay
        // at the period's last minute (HH:59:00), so currDay must match the date part of
        // DateUtils.parseDateWithPattern's pattern. The first range reads 23:00-00:59, but its
        // lunar data comes from 00:59 on currDay itself, not the previous evening. isToday is true
        // only when the caller passes true and the current time, formatted by the same
        // TimeFormatter.format, equals that period's formatted key.
        val ziLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 00:59:00"))
        val ziKey = TimeFormatter.format("00:59")
        add(
            TimeAvoidData(
                timeStartRange = "23:00-00:59",
                endLunar = ziLunar,
                solarText = ziLunar.solarString,
                periodKey = ziKey,
                lunarText = ziLunar.lunarString,
                isToday = nowDateTimeStr == ziKey && isToday
            )
        )


        // Each later block repeats the first with the end minute two hours on. The range text,
        // sample time and key of a block must change together.
        val chouLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 02:59:00"))

        val chouKey = TimeFormatter.format("02:59")
        add(
            TimeAvoidData(
                timeStartRange = "01:00-02:59",
                endLunar = chouLunar,
                solarText = chouLunar.solarString,
                periodKey = chouKey,
                lunarText = chouLunar.lunarString,
                isToday = nowDateTimeStr == chouKey && isToday
            )
        )
        val yinLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 04:59:00"))

        val yinKey = TimeFormatter.format("04:59")
        add(
            TimeAvoidData(
                timeStartRange = "03:00-04:59",
                endLunar = yinLunar,
                solarText = yinLunar.solarString,
                periodKey = yinKey,
                lunarText = yinLunar.lunarString,
                isToday = nowDateTimeStr == yinKey && isToday
            )
        )
        val maoLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 06:59:00"))

        val maoKey = TimeFormatter.format("06:59")
        add(
            TimeAvoidData(
                timeStartRange = "05:00-06:59",
                endLunar = maoLunar,
                solarText = maoLunar.solarString,
                periodKey = maoKey,
                lunarText = maoLunar.lunarString,
                isToday = nowDateTimeStr == maoKey && isToday
            )
        )
        val chenLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 08:59:00"))

        val chenKey = TimeFormatter.format("08:59")
        add(
            TimeAvoidData(
                timeStartRange = "07:00-08:59",
                endLunar = chenLunar,
                solarText = chenLunar.solarString,
                periodKey = chenKey,
                lunarText = chenLunar.lunarString,
                isToday = nowDateTimeStr == chenKey && isToday
            )
        )
        val siLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 10:59:00"))

        val siKey = TimeFormatter.format("10:59")
        add(
            TimeAvoidData(
                timeStartRange = "09:00-10:59",
                endLunar = siLunar,
                solarText = siLunar.solarString,
                periodKey = siKey,
                lunarText = siLunar.lunarString,
                isToday = nowDateTimeStr == siKey && isToday
            )
        )

        val wuLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 12:59:00"))

        val wuKey = TimeFormatter.format("12:59")
        add(
            TimeAvoidData(
                timeStartRange = "11:00-12:59",
                endLunar = wuLunar,
                solarText = wuLunar.solarString,
                periodKey = wuKey,
                lunarText = wuLunar.lunarString,
                isToday = nowDateTimeStr == wuKey && isToday
            )
        )

        val weiLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 14:59:00"))

        val weiKey = TimeFormatter.format("14:59")
        add(
            TimeAvoidData(
                timeStartRange = "13:00-14:59",
                endLunar = weiLunar,
                solarText = weiLunar.solarString,
                periodKey = weiKey,
                lunarText = weiLunar.lunarString,
                isToday = nowDateTimeStr == weiKey && isToday
            )
        )
        val shenLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 16:59:00"))

        val shenKey = TimeFormatter.format("16:59")
        add(
            TimeAvoidData(
                timeStartRange = "15:00-16:59",
                endLunar = shenLunar,
                solarText = shenLunar.solarString,
                periodKey = shenKey,
                lunarText = shenLunar.lunarString,
                isToday = nowDateTimeStr == shenKey && isToday
            )
        )

        val youLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 18:59:00"))

        val youKey = TimeFormatter.format("18:59")
        add(
            TimeAvoidData(
                timeStartRange = "17:00-18:59",
                endLunar = youLunar,
                solarText = youLunar.solarString,
                periodKey = youKey,
                lunarText = youLunar.lunarString,
                isToday = nowDateTimeStr == youKey && isToday
            )
        )

        val xuLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 20:59:00"))

        val xuKey = TimeFormatter.format("20:59")
        add(
            TimeAvoidData(
                timeStartRange = "19:00-20:59",
                endLunar = xuLunar,
                solarText = xuLunar.solarString,
                periodKey = xuKey,
                lunarText = xuLunar.lunarString,
                isToday = nowDateTimeStr == xuKey && isToday
            )
        )

        val haiLunar = LunarDate2.fromDate(DateUtils.parseDateWithPattern("$currDay 22:59:00"))

        val haiKey = TimeFormatter.format("22:59")
        add(
            TimeAvoidData(
                timeStartRange = "21:00-22:59",
                endLunar = haiLunar,
                solarText = haiLunar.solarString,
                periodKey = haiKey,
                lunarText = haiLunar.lunarString,
                isToday = nowDateTimeStr == haiKey && isToday
            )
        )
    }

    fun toDayNumber(date: Date): Int {
        // Counts whole UTC days since the epoch and adds one, so 1970-01-01 gives 1 and 1970-01-02
        // gives 2. Long division truncates toward zero, so a time less than a day before the epoch
        // also gives 1.
        return ((date.time) / (1000L * 60 * 60 * 24)).toInt() + 1
    }

    /**
     * A Calendar of the date table's year, month and day text (CalendarFactory.createCalendar).
     */
    fun toCalendar(year: String?, month: String?, day: String?): Calendar =
        CalendarFactory.createCalendar(year, month, day)

    /**
     * Maps a weekday character to 0–6 with 日 as 0. Null and unknown text also return 0, so they
     * cannot be told apart from 日.
     */
    fun chineseDigitToInt(chineseDigit: String?): Int {
        return when (chineseDigit) {
            "日" -> 0
            "一" -> 1
            "二" -> 2
            "三" -> 3
            "四" -> 4
            "五" -> 5
            "六" -> 6
            else -> 0
        }
    }

}
