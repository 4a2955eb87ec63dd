package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Server dates (yyyy-MM-dd) shown in the short form MM-dd. */
object DateStringUtil {
    fun parse(text: String): Date? =
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text) }.getOrNull()

    fun format(date: Date?): String =
        date?.let { SimpleDateFormat("MM-dd", Locale.CHINA).format(it) }.orEmpty()
}
