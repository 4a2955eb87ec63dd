package unnamed

import com.nlf.calendar.util.SolarUtil

/**
 * Solar festivals keyed "M-d": one main name each, and the further names of a day.
 */
object FestivalTable {
    @JvmField
    val FESTIVAL: Map<String, String> = SolarUtil.FESTIVAL

    @JvmField
    val OTHER_FESTIVAL: Map<String, List<String>> = SolarUtil.OTHER_FESTIVAL
}
