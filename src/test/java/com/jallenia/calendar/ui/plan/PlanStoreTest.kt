/*
 * Checks that plans survive in storage and drive alarms. The first test adds two plans that both
 * carry id 0, updates one and deletes the other, then reads the result back through a new
 * SportPlanCache. The second test schedules an alarm through ScheduleAlarmScheduler. It then
 * replays the alarm's saved intent into ScheduleAlarmReceiver, once with the stored plan unchecked
 * and once with it checked, to show that only a checked plan raises a notification. Each fresh
 * SportPlanCache reads the same stored data, so edits made through one instance are seen by the
 * next.
 */
package com.jallenia.calendar.ui.plan

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FlagEntity
import unnamed.ScheduleAlarmReceiver
import unnamed.ScheduleAlarmScheduler
import unnamed.SportPlanCache
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PlanStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every plan starts with id 0, and the minute is fixed at 30, so any id a stored plan has was
     * assigned by the store; time defaults to 0 unless a test passes a day.
     */
    private fun plan(title: String, hour: Int, time: Long = 0L) = FlagEntity(0, "07-01", title, hour, 30, true, 0, time)

    @Test
    fun plansMadeWithIdZeroAreUpdatedAndRemovedOneByOne() {
        val store = SportPlanCache()
        store.addPlan(plan("跑步", 7))
        store.addPlan(plan("读书", 21))
        val (reading, running) = store.getAll()!!
        // Both plans went in with id 0, so distinct ids here show that addPlan assigns its own ids
        // and does not overwrite one plan with the other.
        assertNotEquals(reading.id, running.id)

        // Which element getAll returns first does not matter: the plan that gets updated is the
        // one that is kept, and the other is removed.
        reading.checked = false
        reading.state = -1
        reading.hour = 22
        reading.title = "看书"
        store.updatePlan(reading)
        store.removePlan(running)

        // A new store over the same data (a restart) reads every field back.
        val saved = SportPlanCache().getAll()!!.single()
        // The minute was never edited, so reading back 30 shows that updatePlan keeps fields it
        // did not change alongside the four it did.
        assertEquals(listOf(false, -1, 22, 30, "看书"), listOf(saved.checked, saved.state, saved.hour, saved.minute, saved.title))
    }

    @Test
    fun alarmRingsOnThePlansDayOnlyWhileThePlanIsOnAndOpen() {
        // The day is two days from now, so the alarm lies in the future; comparing DAY_OF_YEAR
        // still holds across a year end, since both sides come from real dates.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val p = plan("游泳", 6, day.timeInMillis).also { SportPlanCache().addPlan(it) }
        ScheduleAlarmScheduler.schedule(context, 6, 30, "游泳", day.timeInMillis)

        // Exactly one alarm must be registered with the shadowed AlarmManager; single() fails on
        // zero or several.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val ring = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(day.get(Calendar.DAY_OF_YEAR), 6, 30), listOf(ring.get(Calendar.DAY_OF_YEAR), ring.get(Calendar.HOUR_OF_DAY), ring.get(Calendar.MINUTE)))

        // The PendingIntent's saved intent is handed straight to the receiver, so no real alarm
        // has to fire.
        val intent = shadowOf(alarm.operation).savedIntent
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // also mutates p itself, so the same id is written back with checked false before the
        // receiver runs.
        SportPlanCache().updatePlan(p.also { it.checked = false })
        ScheduleAlarmReceiver().onReceive(context, intent)
        assertTrue(notifications.allNotifications.isEmpty())

        SportPlanCache().updatePlan(p.also { it.checked = true })
        ScheduleAlarmReceiver().onReceive(context, intent)
        // The notification's title is the plan title that was passed to schedule.
        assertEquals("游泳", shadowOf(notifications.allNotifications.single()).contentTitle)
    }
}
