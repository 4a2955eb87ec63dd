package unnamed

import android.util.Log

/** Logs taps that are counted for statistics. */
object ClickLogger {
    private const val TAG = "ClickLogger"

    fun logClick(event: String) {
        Log.d(TAG, event)
    }

    /** The event name of the almanac page's previous-day button. */
    fun chunkString(): String = "almanac_previous_day"
}
