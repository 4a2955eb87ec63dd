/*
 * Room queries over the jiemeng_keywords table, finding rows by class, id, group or keyword
 * substring; all suspend, and the limited variants cap how many rows come back.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.JiemengKeyword

@Dao
interface JiemengKeywordDao {

    /**
     * Rows with an empty keyword are left out here and in the limited variant, but not in the id,
     * group or search queries.
     */
    @Query("SELECT * FROM jiemeng_keywords WHERE class_id = :classId and keyword != ''")
    suspend fun getByClassId(classId: Int): List<JiemengKeyword>

    @Query("SELECT * FROM jiemeng_keywords WHERE class_id = :classId and keyword != '' limit :limit")
    suspend fun getByClassIdLimited(classId: Int, limit: Int): List<JiemengKeyword>

    @Query("SELECT * FROM jiemeng_keywords WHERE id = :id")
    suspend fun getById(id: Int): JiemengKeyword?

    @Query("SELECT * FROM jiemeng_keywords WHERE group_id = :groupId LIMIT :limit")
    suspend fun getByGroupId(groupId: Int, limit: Int): List<JiemengKeyword>

    /**
     * The keyword is wrapped in % on both sides, so any row containing it matches; % or _ in the
     * input also act as wildcards.
     */
    @Query("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || :keyword || '%' limit :limit")
    suspend fun searchByKeywordLimited(keyword: String, limit: Int): List<JiemengKeyword>

    @Query("SELECT * FROM jiemeng_keywords WHERE keyword LIKE '%' || :keyword || '%'")
    suspend fun searchByKeyword(keyword: String): List<JiemengKeyword>

}
