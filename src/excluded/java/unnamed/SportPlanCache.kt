package unnamed

import com.jallenia.base.util.MMKVUtil
import com.didichuxing.doraemonkit.util.GsonUtils
import com.tencent.mmkv.MMKV

class SportPlanCache {

    private val mmkvKey = "sport_plan_list"

    /**
     * The store is reopened on every call and named after the stored keyMMkvID, so a changed ID
     * reads a separate list.
     */
    private fun getMmkv(): MMKV = MMKV.mmkvWithID("splan_cache_${MMKVUtil.get("keyMMkvID", "898989")}")

    /**
     * Only an id already stored is edited; an unknown id is silently ignored, not added.
     */
    fun updatePlan(entity: FlagEntity) {
        val currentPlan = getAll()?.toMutableList()
        if (currentPlan != null) {
            val firstOrNull = currentPlan.firstOrNull { it.id == entity.id }
            if (firstOrNull != null) {
                firstOrNull.name = entity.name
                firstOrNull.description = entity.description
                firstOrNull.flag = entity.flag
                firstOrNull.extra = entity.extra
                saveAll(currentPlan)
            }
        }
    }

    fun getAll(): List<FlagEntity>? {
        val data = getMmkv().decodeString(mmkvKey, "")
        // An empty string means no list, so callers get null, never an empty list.
        if (data?.isNotEmpty() == true) {
            return GsonUtils.fromJson(data, SportPlanListType().type)
        }
        return null
    }

    fun saveAll(data: List<FlagEntity>?) {
        getMmkv().encode(mmkvKey, if (data.isNullOrEmpty()) "" else GsonUtils.toJson(data))
    }

    fun removePlan(entity: FlagEntity) {
        getAll()?.toMutableList()?.let { plans ->
            plans.firstOrNull { it.id == entity.id }?.also {
                plans.remove(it)
                saveAll(plans)
            }
        }
    }

    fun addPlan(entity: FlagEntity) {
        ArrayList<FlagEntity>().also { list ->
            getAll()?.let {
                list.addAll(it)
            }
            // New plans go first, keeping the list newest-first; duplicate ids are not checked.
            list.add(0, entity);
            saveAll(list)
        }
    }
}
