/*
 * Room queries over the place table, by id, by parent, by level or by name.
 */
package com.jallenia.calendar.ui.city.dao

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.Place

/** Provinces (level "1"), cities ("2") and districts ("3"); pid is the parent's area id. */
@Dao
interface PlaceDao {
    @Query("SELECT * FROM place WHERE id = :id")
    fun getPlacesById(id: Int): List<Place>

    @Query("SELECT * FROM place WHERE pid = :pid ORDER BY id")
    fun getPlacesByPid(pid: Int): List<Place>

    @Query("SELECT * FROM place WHERE level = :level ORDER BY id")
    fun getPlacesByLevel(level: String): List<Place>

    /**
     * Matches the keyword anywhere in the name; ordering by level, then id, lists provinces before
     * cities before districts.
     */
    @Query("SELECT * FROM place WHERE name LIKE '%' || :keyword || '%' ORDER BY level, id")
    fun searchPlaces(keyword: String): List<Place>
}
