/*
 * Gives the current year, month and day as strings, with month and day padded to two digits.
 */
package unnamed

import java.util.Calendar

object DateParts {
    fun getYear(): String {
        val arg = Calendar.getInstance().get(Calendar.YEAR)
        return "$arg"
    }

    fun getMonth(): String {
        // Calendar.MONTH starts at 0, so January yields 1, then "01".
        val arg = Calendar.getInstance().get(Calendar.MONTH)+1
        return if (arg > 9) "$arg" else "0$arg"
    }
    fun getDayOfMonth(): String {
        val arg =  Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return if (arg > 9) "$arg" else "0$arg"
    }
}
