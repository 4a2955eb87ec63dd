package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/**
 * Sets a plan's reminder: at hour:minute of the day that [timestamp] falls on. [timestamp] is also
 * the plan's FlagEntity.time, so the alarm finds its plan again when it rings. A time already past
 * sets nothing.
 */
object ScheduleAlarmScheduler {
    const val EXTRA_TITLE = "title"
    const val EXTRA_TIME = "time"

    fun schedule(context: Context, hour: Int, minute: Int, title: String, timestamp: Long) {
        val trigger = Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        if (trigger <= System.currentTimeMillis()) return
        val intent = Intent(context, ScheduleAlarmReceiver::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_TIME, timestamp)
        val pending = PendingIntent.getBroadcast(
            context, timestamp.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pending)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pending)
        }
    }
}
