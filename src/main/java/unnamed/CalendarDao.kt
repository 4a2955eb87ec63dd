package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Sign
import com.jallenia.calendar.util.CalendarHelper
import java.text.SimpleDateFormat

/**
 * The lot signs and the date table. A day missing from the date table is computed with
 * lunar-java and kept.
 */
@Dao
abstract class CalendarDao {

    @Query("SELECT * FROM sign WHERE id = :id")
    abstract fun querySignById(id: Int): List<Sign>

    @Query("SELECT * FROM lunar_date WHERE year = :year AND month = :month AND day = :day")
    abstract fun findDateByDay(year: String, month: String, day: String): LunarDate?

    @Query("SELECT * FROM lunar_date WHERE id >= :id AND id < :id + :count ORDER BY id")
    abstract fun findDates(id: Int, count: Int): List<LunarDate>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDates(dates: List<LunarDate>)

    /** The day of zero-padded year, month and day text ("2024", "02", "10"); null if no such date. */
    @Transaction
    open fun queryDateByDay(year: String, month: String, day: String): LunarDate? {
        findDateByDay(year, month, day)?.let { return it }
        val format = SimpleDateFormat("yyyy-MM-dd").apply { isLenient = false }
        val date = runCatching { format.parse("$year-$month-$day") }.getOrNull() ?: return null
        val row = CalendarHelper.toLunarDate(LunarDate2.fromDate(date))
        insertDates(listOf(row))
        return row
    }

    /** The [count] days from day number [id] on (ids as CalendarHelper.toDayNumber gives them). */
    @Transaction
    open fun queryDateByIdNextArea(id: Int, count: Int): List<LunarDate> {
        val have = findDates(id, count).map { it.id }.toSet()
        val missing = (id until id + count).filter { it !in have }
            .map { CalendarHelper.toLunarDate(LunarDate2.fromDate(CalendarHelper.toDate(it))) }
        if (missing.isNotEmpty()) insertDates(missing)
        return findDates(id, count)
    }
}
