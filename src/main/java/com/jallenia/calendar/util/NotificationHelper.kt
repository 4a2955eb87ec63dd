package com.jallenia.calendar.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {
    /** Whether the user lets the app post notifications (the weather in the notification bar). */
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
