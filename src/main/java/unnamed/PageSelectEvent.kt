package unnamed

/** The main screen's tab that became current (0 is the calendar). */
class PageSelectEvent(private val value: Int) {
    fun value(): Int = value
}
