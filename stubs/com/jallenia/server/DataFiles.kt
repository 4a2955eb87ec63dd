// Stand-in for the app's backend: reads the replacement server's data files (stubs/com/jallenia/server/data).
package com.jallenia.server

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The server's data files: lines of fields split by '|'; '#' starts a comment line. */
object DataFiles {
    private const val DIR = "stubs/com/jallenia/server/data"

    private val dir: File by lazy {
        // Under Robolectric's class loader the code source has no location: start from the working folder.
        var base: File? = runCatching { File(ReplacementServer::class.java.protectionDomain.codeSource.location.toURI()) }
            .getOrElse { File(System.getProperty("user.dir")).absoluteFile }
        while (base != null && !File(base, DIR).isDirectory) base = base.parentFile
        File(base ?: File(System.getProperty("user.dir")), DIR)
    }

    fun rows(name: String): List<List<String>> = File(dir, name).readLines(Charsets.UTF_8)
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .map { it.split('|') }
}

/** Dates as the server reads and writes them (the time zone of the JVM, Asia/Shanghai in tests). */
object Dates {
    fun format(date: Date, pattern: String = "yyyy-MM-dd"): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    fun parse(text: String): Calendar = Calendar.getInstance().apply {
        time = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { isLenient = false }.parse(text) }
            .getOrNull() ?: throw ReplacementServer.BadRequest("日期有误: $text")
    }

    fun now(): Calendar = Calendar.getInstance()

    fun today(): Calendar = now().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    fun plusDays(day: Calendar, days: Int): Calendar = (day.clone() as Calendar).apply { add(Calendar.DATE, days) }
}
