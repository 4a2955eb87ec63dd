package com.jallenia.calendar.ui.weather

import android.os.Looper
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import org.robolectric.Shadows.shadowOf
import unnamed.CityRepository
import unnamed.LocationCache
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Runs the main looper, its clock going on as well, until [done] holds (server answers and
 * database reads come back there).
 */
fun waitFor(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** A place of the app's place list by name and level (read off the main thread, as Room asks). */
fun place(name: String, level: String): Place {
    var found: Place? = null
    thread { found = CityRepository().searchPlaces(name).first { it.name == name && it.level == level } }.join()
    return found!!
}

/** Saves the places as the user's cities, the first one selected. */
fun saveCities(vararg places: Place) {
    places.forEach { p ->
        LocationCache.saveAddress(MyAddressBean.RequestAddressBean().apply {
            areaId = p.id
            areaName = p.name
            lat = p.lat.toDouble()
            lon = p.lon.toDouble()
        })
    }
    places.firstOrNull()?.let { LocationCache.setSelectPlace(it.id) }
}
