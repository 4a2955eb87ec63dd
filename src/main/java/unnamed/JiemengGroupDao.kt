/*
 * Room reads jiemeng_groups rows as suspend calls: getById gives one row, or null when that id is
 * absent, and getAll gives every row by ascending id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengGroup

@Dao
interface JiemengGroupDao {
    @Query("SELECT * FROM jiemeng_groups WHERE id = :id")
    suspend fun getById(id: Int): JiemengGroup?

    @Query("SELECT * FROM jiemeng_groups ORDER BY id")
    suspend fun getAll(): List<JiemengGroup>
}
