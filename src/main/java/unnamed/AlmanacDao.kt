/*
 * Room data access for the old_almanac table, ordered by times_in_millis. The four search queries
 * match the luck word as a substring of the ji or yi list column within an inclusive millisecond
 * range. The weekend variants also require week to be 6 or 0. Every query sorts by time ascending
 * except queryWeekendJiDesc, which returns the latest day first.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * A null luck makes the LIKE pattern null in SQL, so those queries return no rows; % or _ inside
 * luck act as wildcards.
 */
@Dao
interface AlmanacDao {
    /**
     *忌列表包被含 %xxx%
     */
    @Query("SELECT * FROM old_almanac WHERE day_ji_list LIKE '%' || :luck || '%' AND times_in_millis >= :startTimeInMillis AND times_in_millis <= :endTimeInMillis ORDER BY times_in_millis ASC")
    fun queryJiAsc(luck: String?, startTimeInMillis: Long, endTimeInMillis: Long): List<OldAlmanacEntity?>?

    /**
     * 宜列表包被含 %xxx%
     * @param luck 吉利特征词
     * @param startTimeInMillis 开始吉日时间
     * @param endTimeInMillis 结束吉日时间
     */
    @Query("SELECT * FROM old_almanac WHERE day_yi_list LIKE '%' || :luck || '%' AND times_in_millis >= :startTimeInMillis AND times_in_millis <= :endTimeInMillis ORDER BY times_in_millis ASC")
    fun queryYiAsc(luck: String?, startTimeInMillis: Long, endTimeInMillis: Long): List<OldAlmanacEntity?>?

    /**
     *周末忌列表包被含 %xxx
     */
    @Query("SELECT * FROM old_almanac WHERE day_ji_list LIKE '%' || :luck || '%' AND times_in_millis >= :startTimeInMillis AND times_in_millis <= :endTimeInMillis AND (week == 6 OR week == 0) ORDER BY times_in_millis DESC")
    fun queryWeekendJiDesc(luck: String?, startTimeInMillis: Long, endTimeInMillis: Long): List<OldAlmanacEntity?>?

    /**
     * 周末宜列表包被含 %xxx%
     * @param luck 吉利特征词
     * @param startTimeInMillis 开始吉日时间
     * @param endTimeInMillis 结束吉日时间
     */
    @Query("SELECT * FROM old_almanac WHERE day_yi_list LIKE '%' || :luck || '%' AND times_in_millis >= :startTimeInMillis AND times_in_millis <= :endTimeInMillis AND (week == 6 OR week == 0) ORDER BY times_in_millis ASC")
    fun queryWeekendYiAsc(luck: String?, startTimeInMillis: Long, endTimeInMillis: Long): List<OldAlmanacEntity?>?

    @Update
    fun update(almanac: OldAlmanacEntity)

    /**
     * On a key conflict, REPLACE deletes the existing row and inserts this one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(almanac: OldAlmanacEntity)

    /**
     * Returns every row, earliest time first.
     */
    @Query("SELECT * FROM old_almanac ORDER BY times_in_millis ASC")
    fun query(): List<OldAlmanacEntity?>?
}
