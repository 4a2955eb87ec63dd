package unnamed

import com.nlf.calendar.util.SolarUtil

object LunarConstants {
    /** The twelve constellations from 白羊 to 双鱼, in the order the horoscope indexes them. */
    @JvmField
    val XINGZUO: Array<String> = SolarUtil.XINGZUO
}
