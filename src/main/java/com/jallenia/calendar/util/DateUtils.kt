/*
 * Date and time helpers built on Calendar and SimpleDateFormat, using the device's default locale
 * and time zone and reading the clock anew on every call. Labels and offset dates add days to
 * today. getTimeSlotsFromNow uses getCurrentTime to rotate the shared 24-entry hourSlots array
 * into a list starting after the current hour. The parsers fall back to the current time instead
 * of failing.
 */
package com.jallenia.calendar.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * 根据偏移量获取文本标签（如“今天”、“昨天”、“周一”等）
     * @param dayOffset 时间偏移（负值表示前几天，0表示当天，正值表示几天后）
     * @param weekdayPrefix 周的显示前缀（默认“周”，可自定义如”星期“）
     * @return 时间标签文本
     */
    fun getDayLabel(dayOffset: Int, weekdayPrefix: String = "周"): String {
        // 创建日历实例并设置偏移后的日期
        val calendar = Calendar.getInstance().apply {
            // Adding to DAY_OF_WEEK moves the whole date by that many days, rolling over weeks and
            // months.
            add(Calendar.DAY_OF_WEEK, dayOffset)
        }

        // 获取偏移后日期的星期几（Calendar中周日为1，周一为2，依此类推）
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 根据偏移量返回对应标签
        return when (dayOffset) {
            -1 -> "昨天"
            // Only -1, 0 and 1 get fixed words. Any other offset gets the weekday name: 2 on a
            // Monday gives "周三", and 7 gives today's weekday name rather than "今天".
            0 -> "今天"
            1 -> "明天"
            else -> {
                // 其他日期返回"周X"标签
                when (dayOfWeek) {
                    Calendar.MONDAY -> "${weekdayPrefix}一"
                    Calendar.TUESDAY -> "${weekdayPrefix}二"
                    Calendar.WEDNESDAY -> "${weekdayPrefix}三"
                    Calendar.THURSDAY -> "${weekdayPrefix}四"
                    Calendar.FRIDAY -> "${weekdayPrefix}五"
                    Calendar.SATURDAY -> "${weekdayPrefix}六"
                    Calendar.SUNDAY -> "${weekdayPrefix}日"
                    else -> "今天"
                }
            }
        }
    }

    /**
     * 获取当前年月，格式为"yyyy/MM"
     * @return 当前年月字符串（如"2023/05"）
     */
    fun getYearMonth(): String {
        val dateFormat = SimpleDateFormat("yyyy/MM")
        return dateFormat.format(System.currentTimeMillis())
    }


    // 常用24小时固定时间列表（00:00到23:00）
    private val hourSlots = arrayOf(
        "00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
        "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
        "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
        "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"
    )

    /**
     * 获取以当前时间为起点的循环时间列表（起点为"现在"）
     * @return "现在" + 之后循环的整点时间列表
     */
    fun getTimeSlotsFromNow(): List<String> {
        // The list opens with "现在" in place of the current hour, so the current hour's own slot is
        // left out.
        val list = arrayListOf("现在")

        // 1. 获取当前时间（格式: "HH:mm"）
        val currentTime = getCurrentTime()

        // 2. 找到当前时间在固定列表中的位置（按小时匹配，忽略分钟）
        val startIndex = hourSlots.indices.firstOrNull {
            // Compares the two-digit hour prefix, so "10:30" matches "10" at index 10. Because
            // getCurrentTime always gives two digits, the first match is the exact hour.
            currentTime.startsWith(hourSlots[it].split(":")[0])
        } ?: 0 // 若未找到（理论上不会），默认从0点开始

        // 3. 从起始位置的下一个整点开始，循环添加时间
        // 例如：如果当前是10:30，startIndex=10（10:00），循环添加11:00→09:00（次日）
        for (i in startIndex + 1 until hourSlots.size) {
            // Wraps around. At 10:30 this adds 11:00 to 23:00, then the next loop adds 00:00 to
            // 09:00, giving 24 entries counting "现在".
            list.add(hourSlots[i])
        }

        for (j in 0 until startIndex) {
            list.add(hourSlots[j])
        }

        return list
    }

    /**
     * 获取固定的24小时时间列表（00:00到23:00）
     * @return 时间字符串数组
     */
    fun getHourSlots(): Array<String> {
        // Returns the shared array itself, so writing into it changes what getTimeSlotsFromNow
        // uses later.
        return hourSlots
    }

    /**
     * 格式化日期为yyyy-MM-dd格式字符串
     * @param date 待格式化的Date对象
     * @return 格式化后的日期字符串，失败则返回null
     */
    fun formatDate(date: Date): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 格式化相对当前日期的偏移日期
     * @param dayOffset 偏移天数（负数代表过去，正数代表未来，0代表今天）
     * @param pattern 输出格式（默认"MM/dd"）
     * @return 格式化后的日期字符串
     */
    fun formatDateOffset(dayOffset: Int, pattern: String = "MM/dd"): String {
        // 创建日历实例并设置偏移后的日期
        val calendar = Calendar.getInstance().apply {
            // Day arithmetic rolls across month and year ends. For example, -1 on March 1 gives
            // the last day of February.
            add(Calendar.DAY_OF_MONTH, dayOffset)
        }
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(calendar.time)
    }

    /**
     * 根据指定的格式字符串，将时间字符串解析为Date对象
     * @param dateStr 待解析的时间字符串
     * @param formatStr 时间格式字符串（例如："yyyy-MM-dd HH:mm:ss"、"yyyy/MM/dd"等）
     * @return 解析成功返回Date对象，失败返回当前时间的Date对象
     */
    fun parseDateWithPattern(
        dateStr: String,
        formatStr: String = "yyyy-MM-dd HH:mm:ss"
    ): Date {
        // Any failure, including a pattern that makes the SimpleDateFormat constructor throw,
        // yields the current time. Callers cannot tell bad input apart from "now".
        return try {
            val simpleDateFormat = SimpleDateFormat(formatStr)
            simpleDateFormat.parse(dateStr) ?: Date() // 解析为null时返回当前时间
        } catch (e: Exception) {
            e.printStackTrace()
            Date() // 解析异常时返回当前时间的Date对象
        }
    }

    //获取今天的日期
    fun getToday(): String {
        return with(SimpleDateFormat("yyyy-MM-dd")) {
            format(Date()).toString()
        }
    }

    //将字符串转为时间
    fun parseDate(date: String): Date {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // On unparsable input, datel keeps this initial Date(), so the result is the current
        // moment.
        var datel = Date()
        try {
            datel = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return datel
    }

    fun getTodayDayOfMonth(): Int {
        // 创建一个Calendar对象
        val calendar = Calendar.getInstance()

        // 获取当前的天（每月的第几天）
        return calendar.get(Calendar.DAY_OF_MONTH)
    }


    // 获取当前小时加上指定小时数后对24取余的结果
    fun getHourAfter(hoursToAdd: Int): Int {
        // Reads the hour through Date.hours in the default time zone. For example, 22 plus 5 gives
        // 27 % 24 = 3, while a negative sum stays negative: 2 plus -5 gives -3.
        return (Date().hours + hoursToAdd) % 24
    }

    /**
     * 获取当前时间（小时和分钟）
     * @return 当前时间字符串，格式为"HH:mm"
     */
    fun getCurrentTime(): String {
        // 创建SimpleDateFormat，用于格式化时间
        val dateFormat = SimpleDateFormat("HH:mm")

        // 获取当前时间并格式化为字符串
        return dateFormat.format(System.currentTimeMillis())
    }
}
