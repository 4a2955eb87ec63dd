package unnamed

import com.nlf.calendar.Solar

object LunarCalendar {
    /**
     * A solar date as [lunar year, lunar month, lunar day, 1 if the month is a leap month else 0].
     */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return intArrayOf(lunar.year, Math.abs(lunar.month), lunar.day, if (lunar.month < 0) 1 else 0)
    }
}
