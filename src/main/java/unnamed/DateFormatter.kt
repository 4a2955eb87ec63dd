package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/** A moment as its day, "yyyy-MM-dd" (also the key of a day's plans and flags). */
object DateFormatter {
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis)

    @JvmStatic
    fun formatMillis(millis: Long): String = format(millis)
}
