package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A day as a store key, "yyyy-MM-dd" in the device's time zone. */
object DateKeyUtil {
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
}
