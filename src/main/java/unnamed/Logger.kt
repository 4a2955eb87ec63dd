package unnamed

import android.util.Log

/** Debug log lines of the app. */
object Logger {
    fun log(message: String) {
        Log.d("Logger", message)
    }
}
