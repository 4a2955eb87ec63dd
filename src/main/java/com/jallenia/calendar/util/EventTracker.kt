package com.jallenia.calendar.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.util.LogUtil

/**
 * The app's analytics events (no analytics service here: each event goes to the log), and the
 * operation events screens hand each other through [eventLiveData] ([track]).
 */
object EventTracker {
    private const val TAG = "event"
    private val events = MutableLiveData<String?>()

    fun eventLiveData(): LiveData<String?> = events

    fun setEvent(event: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) events.value = event else events.postValue(event)
    }

    /** An operation for the main screen, e.g. "OPE_TYPE_TASK_COMPLETE"; also logged. */
    fun track(event: String) {
        onEvent(event)
        setEvent(event)
    }

    fun onEvent(event: String) {
        LogUtil.d(TAG, event)
    }

    fun trackEvent(event: String) = onEvent(event)

    fun trackPage(page: String) = onEvent("page:$page")
}

/** The same analytics under the other names the screens use. */
object EventUtil {
    fun onEvent(event: String) = EventTracker.onEvent(event)
}

object EventLogger {
    fun logEvent(event: String) = EventTracker.onEvent(event)
}

object StatisticsHelper {
    fun onEvent(event: String) = EventTracker.onEvent(event)
}

object StatisticsUtil {
    fun onEvent(event: String) = EventTracker.onEvent(event)
}

object EventReporter {
    fun logEvent(event: String?) {
        if (!event.isNullOrEmpty()) EventTracker.onEvent(event)
    }

    /**
     * Event keys of the weather's life-index entries, by position: the index types as the server
     * lists them, which the life-index detail screen is opened with.
     */
    fun getUmengKeys(): List<String> =
        listOf("dressing", "umbrella", "travel", "airing", "uv", "flu", "morningSport", "fishing")
}
