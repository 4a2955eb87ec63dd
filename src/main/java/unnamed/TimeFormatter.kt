package unnamed

import com.nlf.calendar.util.LunarUtil

/**
 * "HH:mm" to the name of its two-hour period (时辰), e.g. "00:59" and "23:10" give "子时".
 */
object TimeFormatter {
    fun format(hm: String): String = LunarUtil.convertTime(hm) + "时"
}
