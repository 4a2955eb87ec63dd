/*
 * Checks the weather notification service end to end. A city is saved, its home weather is fetched
 * from a local ReplacementServer, and the answer is cached as JSON under the city's id. The
 * service is then created and its foreground notification is read back. Next, a
 * SyncNotificationEvent carrying a changed temperature is posted on EventBus, and the newest
 * notification in the NotificationManager shadow must show the new value.
 */
package com.jallenia.calendar.service

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import com.jallenia.calendar.ui.weather.place
import com.jallenia.calendar.ui.weather.saveCities
import com.jallenia.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SyncNotificationEvent

/** The notification shows the selected city's weather and follows its updates. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    /**
     * Title text of a notification, taken from its extras.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun theNotificationShowsTheSelectedCitysWeather() {
        val city = place("天河区", "3")
        saveCities(city)
        val server = ReplacementServer.start()
        val home = try {
            runBlocking {
                getApi().getHomeWeather(mapOf("cityId" to city.id.toString(), "lon" to city.lon, "lat" to city.lat)).data
            }
        } finally {
            server.shutdown()
        }
        // The cache key is the city id as a string, here "3"; the value is the Gson JSON of a
        // HomeWeatherTotalData wrapping the fetched answer.
        CacheUtil.updateSharedPreferences(city.id.toString(), Gson().toJson(HomeWeatherTotalData().apply { weatherHomeBean = home }))

        // from Android 14 a foreground service needs a type in the manifest and that type's permission
        val app = Utils.getApp()
        val info = app.packageManager.getServiceInfo(ComponentName(app, NotificationService::class.java), 0)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.foregroundServiceType)
        assertTrue("android.permission.FOREGROUND_SERVICE_DATA_SYNC" in
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // create() runs onCreate, where the foreground notification is expected to be posted; the
        // shadow keeps it.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val shown = shadowOf(service).lastForegroundNotification
        // The title starts with the city name, a space, the temperature and a degree sign.
        assertTrue(shown.title().startsWith("天河区 ${home.realtimeData.temperature}°"))

        home.realtimeData.temperature = "-3"
        EventBus.getDefault().post(SyncNotificationEvent(home.realtimeData, home.weatherDailyList[1], false, true))
        val manager = Utils.getApp().getSystemService(NotificationManager::class.java)
        // After the event the newest notification must carry the new temperature, giving a title
        // starting "天河区 -3°".
        assertTrue(shadowOf(manager).allNotifications.last().title().startsWith("天河区 -3°"))
        // onDestroy is called by hand because the controller only ran create.
        service.onDestroy()
    }
}
