// Stand-in for the app's backend: holidays, horoscope readings, today in history and traffic rules from its data files.
package com.jallenia.server

import com.google.gson.Gson
import com.jallenia.server.ReplacementServer.BadRequest
import com.jallenia.server.ReplacementServer.Refused
import java.util.Calendar
import java.util.Random

class CalendarData {
    private val gson = Gson()
    private val weekNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    fun holidays(year: Int): Map<String, Any?> {
        val rows = DataFiles.rows("holidays.txt").filter { it[0] == year.toString() }
        if (rows.isEmpty()) throw Refused("暂无${year}年的放假安排")
        return mapOf("year" to year, "list" to rows.map { r ->
            val start = Dates.parse(r[2])
            mapOf(
                "name" to r[1], "startDay" to r[2], "endDay" to r[3], "tip" to r[4], "dayCount" to r[5].toInt(),
                "holiday" to "${start.get(Calendar.MONTH) + 1}月${start.get(Calendar.DATE)}日",
                "startDayWeek" to weekNames[start.get(Calendar.DAY_OF_WEEK) - 1],
            )
        })
    }

    fun history(month: Int, day: Int): Map<String, Any?> {
        if (month !in 1..12 || day !in 1..31) throw BadRequest("日期有误: $month-$day")
        val key = "%02d-%02d".format(month, day)
        return mapOf("dayMonth" to "${month}月${day}日", "list" to DataFiles.rows("history.txt")
            .filter { it[0] == key }.map { mapOf("date" to it[1], "title" to it[2]) })
    }

    /** Barred tail digits for today and tomorrow; weekends are free. A city without rules gets none. */
    fun traffic(city: String, today: Calendar): Map<String, Any?> {
        val name = city.removeSuffix("市")
        val rule = DataFiles.rows("traffic.txt").firstOrNull { it[0] == name }
        val limits = if (rule == null) emptyList() else (0..1).map { offset ->
            val day = Dates.plusDays(today, offset)
            val weekday = day.get(Calendar.DAY_OF_WEEK)
            val plates = if (weekday in Calendar.MONDAY..Calendar.FRIDAY) rule[weekday].split(',') else emptyList()
            mapOf("date" to Dates.format(day.time), "plates" to plates)
        }
        return mapOf("city" to name, "rule" to rule?.get(1).orEmpty(), "limits" to limits)
    }

    private val signs get() = DataFiles.rows("horoscope.txt").filter { it.size == 7 }
    private val lines get() = DataFiles.rows("horoscope.txt").filter { it.size == 3 }

    private fun line(area: String, level: Int): String {
        val wanted = if (level <= 2) 1 else if (level == 3) 3 else 5
        return lines.first { it[0] == area && it[1].toInt() == wanted }[2]
    }

    /** A day, week or month reading of one sign, the same for every request in that period. */
    fun horoscope(dayType: String, index: Int, date: Calendar): String {
        val sign = signs.firstOrNull { it[0] == index.toString() } ?: throw BadRequest("参数有误: horoscope")
        val period = when (dayType) {
            "day" -> Dates.format(date.time)
            "week" -> "${date.get(Calendar.YEAR)}w${date.get(Calendar.WEEK_OF_YEAR)}"
            "month" -> Dates.format(date.time, "yyyy-MM")
            else -> throw BadRequest("参数有误: dayType")
        }
        val rnd = Random("$index|$period".hashCode().toLong())
        val score = listOf("all", "love", "career", "fortune", "health").associateWith { 1 + rnd.nextInt(5) }
        val points = score.mapValues { it.value.toString() }
        val colour = sign[4].split(',').let { it[rnd.nextInt(it.size)] }
        val friend = sign[3].split(',').let { it[rnd.nextInt(it.size)] }
        val number = sign[5].split(',').let { it[rnd.nextInt(it.size)] }
        val reading: Map<String, Any?> = when (dayType) {
            "day" -> mapOf("points" to points, "luckly_color" to colour, "friends" to friend, "numbers" to number,
                "contents" to mapOf("all" to line("all", score.getValue("all")), "love" to line("love", score.getValue("love")),
                    "career" to line("career", score.getValue("career")), "fortune" to line("fortune", score.getValue("fortune"))))
            "week" -> mapOf("points" to points, "colors" to colour, "friends" to friend, "numbers" to number,
                "contents" to mapOf("all" to line("all", score.getValue("all")),
                    "love" to mapOf("desc" to line("love", score.getValue("love"))),
                    "career" to line("career", score.getValue("career")), "fortune" to line("fortune", score.getValue("fortune"))))
            else -> {
                val ranked = listOf("love" to "感情", "career" to "事业", "fortune" to "财运").sortedBy { score.getValue(it.first) }
                mapOf("points" to points, "direction" to sign[6],
                    "advantage" to "本月${ranked.last().second}表现突出，可多加把握。",
                    "faults" to "本月${ranked.first().second}略显平淡，需多留心。",
                    "contents" to mapOf("all" to line("all", score.getValue("all")),
                        "love" to mapOf("has_lover" to line("love", score.getValue("love")), "no_lover" to ""),
                        "career" to mapOf("employee" to line("career", score.getValue("career")), "student" to ""),
                        "fortune" to line("fortune", score.getValue("fortune"))))
            }
        }
        return gson.toJson(mapOf(dayType to reading))
    }

    /** The year's reading for the sign of a birthday. */
    fun yearReading(birthday: Calendar): String {
        val month = birthday.get(Calendar.MONTH) + 1
        val day = birthday.get(Calendar.DATE)
        // the sign whose range holds the day: Aries (1) starts on 3-21
        val starts = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        val index = (month + 9 - (if (day < starts[month - 1]) 1 else 0)) % 12 + 1
        val sign = signs.first { it[0] == index.toString() }
        val rnd = Random("$index|${birthday.get(Calendar.YEAR)}".hashCode().toLong())
        val score = listOf("all", "love", "money", "work").associateWith { 1 + rnd.nextInt(5) }
        val months = (1..12).toMutableList().also { java.util.Collections.shuffle(it, rnd) }.take(2).sorted().joinToString("、") { "${it}月" }
        return gson.toJson(mapOf(
            "point" to score.mapValues { it.value.toString() },
            "luck" to mapOf("all" to mapOf("month" to months), "advice" to mapOf("color" to sign[4].split(',').first()),
                "content" to mapOf("all" to line("all", score.getValue("all")), "love" to line("love", score.getValue("love")),
                    "work" to line("career", score.getValue("work")), "school" to "",
                    "money" to line("fortune", score.getValue("money")))),
        ))
    }
}
