package unnamed

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.dao.PlaceDao

/** The place table for the city pickers. */
class CityRepository : BaseRepository<PlaceDao>() {
    init {
        CalendarDataBase.installDaoProvider()
    }

    fun searchPlaces(keywords: String): List<Place> = mDao.searchPlaces(keywords)

    /** Children of the place with area id [id]; none for text that is not a number. */
    fun getPlacesByPid(id: String): List<Place> = id.toIntOrNull()?.let { mDao.getPlacesByPid(it) }.orEmpty()

    /** Places of a level: "1" gives the provinces. */
    fun getRootPlaces(level: String): List<Place> = mDao.getPlacesByLevel(level)
}
