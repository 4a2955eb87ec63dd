package unnamed

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil

object LunarText {
    init {
        I18n.init()
    }

    private val DIGITS = arrayOf("〇", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /** A year number digit by digit in Chinese, e.g. 4721 gives "四七二一". */
    fun toChineseYear(year: Int): String = year.toString().map { if (it.isDigit()) DIGITS[it - '0'] else it.toString() }.joinToString("")

    /** The element (七政) of a lunar mansion, e.g. "角" gives "木"; "" for an unknown name. */
    fun toXiuText(xiu: String?): String = LunarUtil.ZHENG[xiu] ?: ""
}
