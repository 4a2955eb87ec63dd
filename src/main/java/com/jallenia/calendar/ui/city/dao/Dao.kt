/*
 * Wraps the place table's lookup by id so it runs on the IO dispatcher and callers simply suspend
 * until the rows arrive.
 */
package com.jallenia.calendar.ui.city.dao

import com.jallenia.base.data.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CalendarDataBase

/** The place table of the app's database. */
object Dao {
    suspend fun getPlacesById(id: Int): List<Place> = withContext(Dispatchers.IO) {
        CalendarDataBase.getInstance().placeDao().getPlacesById(id)
    }
}
