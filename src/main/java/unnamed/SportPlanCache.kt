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
                // Every field is kept: tag, date, time, alarm switch and check-in state.
                currentPlan[currentPlan.indexOf(firstOrNull)] = entity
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
            // New plans go first, keeping the list newest-first. A plan made with id 0 gets the
            // next free id, so updates and removals find it and no other.
            if (entity.id == 0) entity.id = (list.maxOfOrNull { it.id } ?: 0) + 1
            list.add(0, entity);
            saveAll(list)
        }
    }
}
