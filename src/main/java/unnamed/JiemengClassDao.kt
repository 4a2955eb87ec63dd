/*
 * Room lists one group's jiemeng_classes rows in ascending id order; a group with no rows gives an
 * empty list.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengClass

@Dao
interface JiemengClassDao {
    @Query("SELECT * FROM jiemeng_classes WHERE group_id = :groupId ORDER BY id")
    suspend fun getByGroupId(groupId: Int): List<JiemengClass>
}
