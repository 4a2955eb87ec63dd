/*
 * A suspend facade over JiemengRepository for dream groups, classes and keywords, where each
 * method delegates one query. searchKeywords searches with no group and then filters the results
 * by groupId in memory.
 */
package unnamed

import com.jallenia.base.base.BaseDao
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword

/**
 * Typed on BaseDao, but no method here touches a dao.
 */
class DreamRepository : BaseRepository<BaseDao>() {

    suspend fun fetchGroups(): List<JiemengGroup> =
        JiemengRepository.getGroups()

    suspend fun fetchGroup(groupId: Int): JiemengGroup? =
        JiemengRepository.getGroup(groupId)

    suspend fun fetchClasses(groupId: Int): List<JiemengClass> =
        JiemengRepository.getClasses(groupId)

    suspend fun fetchKeywordsByClass(groupId: Int, classId: Int): List<JiemengKeyword> =
        JiemengRepository.loadKeywords(classId)

    suspend fun fetchKeyword(keywordId: Int): JiemengKeyword? =
        JiemengRepository.getKeyword(keywordId)

    /**
     * A null groupId searches every group.
     */
    suspend fun searchKeywords(keyword: String, groupId: Int? = null): List<JiemengKeyword> =
        JiemengRepository.searchKeywords(keyword, null).filter { groupId == null || it.groupId == groupId }

    suspend fun fetchKeywordsPaged(start: Int, end: Int): List<JiemengKeyword> =
        JiemengRepository.loadKeywordsInRange(start, end)

    suspend fun fetchKeywordsByGroup(groupId: Int): List<JiemengKeyword> =
        // SQLite reads a negative LIMIT as no limit.
        JiemengRepository.loadKeywordsByGroupRange(groupId, -1)
}
