/*
 * Serves calendar data: the place query goes to Dao, and sign and day queries go to mDao on the IO
 * dispatcher. Month date lists are cached as JSON in the default MMKV store, keyed by the month
 * string. The init block installs the DAO provider before any query can run.
 */
package unnamed

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.LunarDate
import com.jallenia.calendar.ui.city.dao.Dao
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarRepository: BaseRepository<CalendarDao>() {

    init {
        CalendarDataBase.installDaoProvider()
    }

    suspend fun queryPlacesById(id:Int) =
            Dao.getPlacesById(id)

    suspend fun cacheDateListByMonth(
        month: String,
        dateList: List<LunarDate>
    ) = withContext(Dispatchers.IO) {
        MMKV.defaultMMKV().encode(month, Gson().toJson(dateList))
    }

    suspend fun querySignById(id: Int) = withContext(Dispatchers.IO) {
        mDao.querySignById(id)
    }

    suspend fun getCachedDateListByMonth(month: String): List<LunarDate>? =
        withContext(Dispatchers.IO) {
            // Returns null when nothing is cached under this month; otherwise the JSON array is
            // decoded back into a list.
            MMKV.defaultMMKV().decodeString(month)?.let {
                Gson().fromJson(it, Array<LunarDate>::class.java).toList()
            }
        }

    suspend fun queryDateByDay(year: String, month: String, day: String) =
        withContext(Dispatchers.IO) {
            mDao.queryDateByDay(year = year, month = month, day = day)
        }



    suspend fun queryDateByIdNextAreaCode(id: Int, nextAreaCode:Int) = withContext(Dispatchers.IO) {
        mDao.queryDateByIdNextArea(id, nextAreaCode)
    }

}
