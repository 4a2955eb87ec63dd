/*
 * Handles the broadcast that ScheduleAlarmScheduler sets. It reads the plan's timestamp from the
 * intent, finds the stored plan with that same time and posts a high-importance notification. That
 * one time value is both the lookup key and, through hashCode, the notification id. A second alarm
 * for the same time therefore replaces the earlier notification.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cshzm.hchinesecalendar.R

/**
 * Rings a plan's reminder set by ScheduleAlarmScheduler: a notification with the plan's tag and
 * time, only while the plan is still stored with its alarm on and not yet checked in.
 */
class ScheduleAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val time = intent.getLongExtra(ScheduleAlarmScheduler.EXTRA_TIME, 0L)
        // A missing extra reads as 0. When no stored plan has this time, or the cache gives null,
        // nothing is shown.
        val plan = SportPlanCache().getAll()?.firstOrNull { it.time == time } ?: return
        // checked is the alarm switch and state 0 means not yet checked in, so a failed (-1) or
        // done (1) plan stays silent.
        if (!plan.checked || plan.state != 0) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; creating one that already exists keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "计划提醒", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(intent.getStringExtra(ScheduleAlarmScheduler.EXTRA_TITLE) ?: plan.title)
            .setContentText(String.format("%02d:%02d 该打卡了", plan.hour, plan.minute))
            .setAutoCancel(true)
            .build()
        // Long.hashCode folds the 64-bit time into an int by XOR-ing its high and low halves, the
        // same value the scheduler uses as the request code.
        NotificationManagerCompat.from(context).notify(time.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "plan_alarm"
    }
}
