package com.jallenia.calendar.ui.weather

import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import unnamed.CityRepository
import unnamed.LocationCache
import kotlin.concurrent.thread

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
