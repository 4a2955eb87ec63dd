// Stand-in for the app's backend: weather of a place, generated per day from a seed of place and date and the tables in weather.txt.
package com.jallenia.server

import com.jallenia.server.ReplacementServer.BadRequest
import com.jallenia.server.ReplacementServer.Place
import java.util.Calendar
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan
import java.util.Random

class WeatherMaker {
    private val table = DataFiles.rows("weather.txt")
    private val skies = table.filter { it[0] == "sky" }
    private val winds = table.filter { it[0] == "wind" }
    private val lives = table.filter { it[0] == "life" }
    private val warns = table.filter { it[0] == "warn" }.associateBy { it[1] }
    private val moons = table.filter { it[0] == "moon" }

    /** One generated day of a place. */
    class Day(val date: Calendar, val max: Int, val min: Int, val am: Int, val pm: Int, val humidity: Int,
              val aqi: Int, val wind: Int, val windLevelMin: Int, val windLevelMax: Int, val pressure: Int, val visibility: Int)

    fun day(place: Place, date: Calendar): Day {
        val rnd = Random("${place.id}|${Dates.format(date.time)}".hashCode().toLong())
        val doy = date.get(Calendar.DAY_OF_YEAR)
        val annual = 24 - 0.55 * (place.lat - 22)
        val swing = (0.45 * (place.lat - 18)).coerceIn(3.0, 20.0)
        val mean = annual - swing * cos(2 * PI * (doy - 20) / 365.25)
        val am = sky(rnd, mean)
        val pm = if (rnd.nextInt(3) == 0) sky(rnd, mean) else am
        val wet = listOf(am, pm).any { it in 3..8 }
        return Day(date, (mean + 3 + rnd.nextInt(5)).roundToInt(), (mean - 3 - rnd.nextInt(4)).roundToInt(), am, pm,
            if (wet) 70 + rnd.nextInt(25) else 30 + rnd.nextInt(40), 20 + rnd.nextInt(if (am >= 9) 200 else 110),
            1 + rnd.nextInt(8), 1 + rnd.nextInt(2), 2 + rnd.nextInt(4), 1000 + rnd.nextInt(26), if (am >= 9) 1 + rnd.nextInt(4) else 8 + rnd.nextInt(23))
    }

    private fun sky(rnd: Random, mean: Double): Int {
        var pick = rnd.nextInt(skies.sumOf { it[4].toInt() })
        var sky = skies.first { row -> (pick - row[4].toInt()).also { pick = it } < 0 }[1].toInt()
        if (mean < 2 && sky in 3..6) sky = if (sky >= 5) 8 else 7
        if (mean >= 3 && sky in 7..8) sky = if (sky == 8) 4 else 3
        return sky
    }

    private fun skyCode(n: Int) = skies[n][2]
    private fun skyName(n: Int) = skies[n][3]
    private fun aqiLevel(aqi: Int) = when { aqi <= 50 -> 1; aqi <= 100 -> 2; aqi <= 150 -> 3; aqi <= 200 -> 4; aqi <= 300 -> 5; else -> 6 }
    private fun uv(d: Day) = if (d.am >= 2) "弱" else if (d.max >= 28) "强" else "中等"

    /** Temperature at an hour: lowest at 5, highest at 14. */
    private fun hourTemp(d: Day, hour: Int): Int =
        (d.min + (d.max - d.min) * (1 - cos(2 * PI * ((hour - 5 + 24) % 24) / 18.0).coerceAtLeast(-1.0)) / 2).roundToInt()

    private fun days(place: Place, from: Int, count: Int) = (from until from + count).map { day(place, Dates.plusDays(Dates.today(), it)) }

    /** Sunrise and sunset (epoch ms) from latitude, longitude and day of the year. */
    private fun sun(place: Place, date: Calendar): Pair<Long, Long> {
        val decl = 23.44 * sin(2 * PI * (284 + date.get(Calendar.DAY_OF_YEAR)) / 365) * PI / 180
        val half = acos((-tan(place.lat * PI / 180) * tan(decl)).coerceIn(-1.0, 1.0)) * 12 / PI
        val noon = 12 + (120 - place.lon) / 15
        fun at(hours: Double) = date.timeInMillis + (hours * 3_600_000).toLong()
        return at(noon - half) to at(noon + half)
    }

    private fun daily(d: Day) = mapOf(
        "date" to Dates.format(d.date.time), "maxTemperature" to d.max, "minTemperature" to d.min,
        "morningSkyconNum" to d.am, "afternoonSkyconNum" to d.pm, "airQuality" to aqiLevel(d.aqi), "air" to d.aqi.toString(),
        "windDescNum" to d.wind, "maxWind" to d.windLevelMax, "minWind" to d.windLevelMin,
    )

    fun home(place: Place): Map<String, Any?> {
        val list = days(place, -1, 15)
        val today = list[1]
        val hour = Dates.now().get(Calendar.HOUR_OF_DAY)
        val (rise, set) = sun(place, today.date)
        // days since the new moon of 2000-01-06 18:14 UTC, in a 29.53-day month
        val age = (((today.date.timeInMillis / 86_400_000.0 - 10_962.76) % 29.53 + 29.53) % 29.53).toInt()
        val warning = warnings(place)["list"] as List<*>
        return mapOf(
            "realtimeData" to mapOf(
                "temperature" to hourTemp(today, hour).toString(), "skycon" to skyCode(if (hour < 12) today.am else today.pm),
                "skyconDescription" to if (today.am in 3..8) "今天有${skyName(today.am)}，出门记得带伞" else "",
                "aqi" to today.aqi.toString(), "aqiEnum" to aqiLevel(today.aqi), "humidity" to "${today.humidity}%",
                "windSpeed" to today.windLevelMax, "windDirection" to winds[today.wind - 1][2],
                "alertShortTitle" to ((warning.firstOrNull() as? Map<*, *>)?.get("title") ?: ""),
                "lifeList" to lives.map { mapOf("type" to it[1], "name" to it[2], "brief" to lifeBrief(it, today), "isWebPage" to false, "umengKey" to it[1]) },
            ),
            "weatherDailyList" to list.map { daily(it) },
            "maxTop" to list.maxOf { it.max }, "minTop" to list.minOf { it.max },
            "maxBottom" to list.maxOf { it.min }, "minBottom" to list.minOf { it.min },
            "sunrise" to rise, "sunset" to set, "moonrise" to rise + age * 2_880_000L, "moonDown" to set + age * 2_880_000L,
            "dayLen" to "%d小时%d分".format((set - rise) / 3_600_000, (set - rise) / 60_000 % 60),
            "phaseName" to moons.last { it[1].toInt() <= age }[2],
        )
    }

    private fun lifeBrief(row: List<String>, d: Day): String {
        val harsh = when (row[1]) {
            "dressing" -> d.min < 5
            "uv" -> uv(d) == "强"
            "flu" -> d.max - d.min >= 9 || d.min < 3
            else -> d.am in 3..10 || d.pm in 3..10
        }
        return if (harsh) row[4] else row[3]
    }

    fun daily(place: Place): Map<String, Any?> = mapOf("weatherDailyList" to days(place, -1, 15).map { d ->
        val hours = (0..23).map { h ->
            val sky = if (h < 12) d.am else d.pm
            mapOf("time" to "%02d:00".format(h), "temperature" to hourTemp(d, h).toString(), "skycon" to skyCode(sky),
                "skyconNum" to sky, "aqiEnum" to aqiLevel(d.aqi))
        }
        val (rise, set) = sun(place, d.date)
        daily(d) + mapOf(
            "airQualityNum" to d.aqi.toString(), "humidity" to d.humidity.toString(), "ultraviolet" to uv(d),
            "pressure" to d.pressure, "visibility" to d.visibility,
            "sunRise" to Dates.format(java.util.Date(rise), "HH:mm"), "sunSet" to Dates.format(java.util.Date(set), "HH:mm"),
            "maxTop" to d.max, "minTop" to d.min, "futureWeatherList" to hours,
        )
    })

    fun forty(place: Place): Map<String, Any?> = mapOf("list" to days(place, 0, 40).map {
        mapOf("date" to Dates.format(it.date.time), "a" to skyName(it.am), "b" to skyName(it.pm), "c" to it.max, "d" to it.min)
    })

    fun fortyTrend(place: Place): Map<String, Any?> {
        val list = days(place, 0, 40)
        val steps = list.zipWithNext { a, b -> b.max - a.max }
        return mapOf(
            "upTempDay" to steps.count { it >= 3 }, "dropTempDay" to steps.count { it <= -3 },
            "rainDay" to list.count { it.am in 3..8 || it.pm in 3..8 },
            "avgTemp" to list.map { (it.max + it.min) / 2.0 }.average().roundToInt(),
        )
    }

    fun lifeDetail(place: Place, type: String): Map<String, Any?> {
        val row = lives.firstOrNull { it[1] == type } ?: throw BadRequest("参数有误: lifeIndexType")
        val (yesterday, today) = days(place, -1, 2)
        return mapOf(
            "cityName" to "", "title" to row[2] + "指数", "brief" to lifeBrief(row, today), "detail" to row[5], "tips" to row[5],
            "showYtWeather" to 1, "ySkycon" to yesterday.am, "ySkyconDesc" to skyName(yesterday.am), "yTemp" to "${yesterday.min}~${yesterday.max}°",
            "tSkycon" to today.am, "tSkyconDesc" to skyName(today.am), "tTemp" to "${today.min}~${today.max}°",
            "indexList" to listOf(
                mapOf("key" to "温度", "value" to "${today.min}~${today.max}℃"), mapOf("key" to "湿度", "value" to "${today.humidity}%"),
                mapOf("key" to "风力", "value" to "${winds[today.wind - 1][2]}${today.windLevelMax}级"), mapOf("key" to "紫外线", "value" to uv(today)),
            ),
        )
    }

    /** Warnings in force: from the weather of today and the next two days. */
    fun warnings(place: Place): Map<String, Any?> {
        val (d0, d1, d2) = days(place, 0, 3)
        val codes = listOfNotNull(
            "0201".takeIf { listOf(d0, d1).any { it.am >= 5 && it.am <= 6 || it.pm in 5..6 } },
            "0702".takeIf { listOf(d0, d1, d2).all { it.max >= 35 } },
            "0401".takeIf { d0.min - minOf(d1.min, d2.min) >= 8 },
            "1202".takeIf { d0.am == 9 },
        )
        return mapOf("list" to codes.map { c ->
            val w = warns.getValue(c)
            mapOf("code" to c, "title" to w[2], "description" to w[3], "pubTime" to Dates.format(d0.date.time, "yyyy-MM-dd 06:00"))
        })
    }
}
