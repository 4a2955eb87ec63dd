package unnamed

import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.city.dao.JiemengDataBase

/**
 * 解梦仓库类
 * 负责管理解梦数据的数据库访问
 */
object JiemengRepository {
    
    // 延迟初始化的数据库和DAO
    private val database: JiemengDataBase by lazy { JiemengDataBase.getInstance() }
    
    /**
     * Each DAO is fetched on first use, which also opens the database lazily.
     */
    private val groupDao: JiemengGroupDao by lazy { database.groupDao() }
    private val classDao: JiemengClassDao by lazy { database.classDao() }
    private val keywordDao: JiemengKeywordDao by lazy { database.keywordDao() }
    
    /**
     * 按范围加载指定分类下的关键词
     * @param classId 分类ID
     * @param limit 限制条数
     * @return List<JiemengKeyword> 关键词列表
     */
    suspend fun loadKeywordsInRange(classId: Int, limit: Int): List<JiemengKeyword> {
        // The limit is passed through unchanged; its handling of zero or negative values depends
        // on the DAO query.
        return keywordDao.getByClassIdLimited(classId, limit)
    }
    
    /**
     * 加载指定分类下的关键词
     * @param classId 分类ID
     * @return List<JiemengKeyword> 关键词列表
     */
    suspend fun loadKeywords(classId: Int): List<JiemengKeyword> {
        return keywordDao.getByClassId(classId)
    }
    
    /**
     * 根据分组ID和限制条数加载关键词列表
     * @param groupId 分组ID
     * @param limit 限制条数
     * @return List<JiemengKeyword> 关键词列表
     */
    suspend fun loadKeywordsByGroupRange(groupId: Int, limit: Int): List<JiemengKeyword> {
        return keywordDao.getByGroupId(groupId, limit)
    }
    
    /**
     * 根据关键词搜索解梦内容
     * @param keyword 搜索关键词
     * @param limit 限制条数，null表示不限制
     * @return List<JiemengKeyword> 匹配的关键词列表
     */
    suspend fun searchKeywords(keyword: String, limit: Int?): List<JiemengKeyword> {
        // Null means no limit; any non-null value, including zero, goes to the limited query.
        return if (limit != null) {
            keywordDao.searchByKeywordLimited(keyword, limit)
        } else keywordDao.searchByKeyword(keyword)
    }
    
    /**
     * 根据ID获取单个关键词
     * @param id 关键词ID
     * @return JiemengKeyword 关键词对象, null when there is none
     */
    suspend fun getKeyword(id: Int): JiemengKeyword? {
        return keywordDao.getById(id)
    }
    
    /**
     * 获取指定分组下的分类
     * @param groupId 分组ID
     * @return List<JiemengClass> 分类列表
     */
    suspend fun getClasses(groupId: Int): List<JiemengClass> {
        return classDao.getByGroupId(groupId)
    }

    /**
     * 根据ID获取单个分组
     * @param id 分组ID
     * @return JiemengGroup 分组对象, null when there is none
     */
    suspend fun getGroup(id: Int): JiemengGroup? {
        return groupDao.getById(id)
    }

    /**
     * 获取所有分组
     * @return List<JiemengGroup> 分组列表
     */
    suspend fun getGroups(): List<JiemengGroup> {
        return groupDao.getAll()
    }
}
