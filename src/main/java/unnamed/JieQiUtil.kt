package unnamed

import com.cshzm.hchinesecalendar.R
import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil

object JieQiUtil {
    init {
        I18n.init()
    }

    /** The Yellow Emperor era year of a Gregorian year. */
    fun huangdiYear(year: Int): Int = year + 2697

    /** The icon of a solar term's name, or null when the name is not one of the 24 terms. */
    fun iconRes(jieQi: String?): Int? = if (jieQi != null && LunarUtil.JIE_QI.contains(jieQi)) R.drawable.icon_jieqi else null
}
