/*
 * Forwards flag add, delete, update and read calls to a SportPlanCache held by this view model.
 * Reads map a null or empty result from getAll to an empty list and otherwise return a mutable
 * copy.
 */
package com.jallenia.calendar.ui.plan.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import unnamed.FlagEntity
import unnamed.SportPlanCache

class PlanViewModel: BaseViewModel<BaseRepository<*>>() {

    private val cache = SportPlanCache()


    fun deleteFlag(flagEntity: FlagEntity) {
        cache.removePlan(flagEntity)
    }

    fun addFlag(flagEntity: FlagEntity) {
        cache.addPlan(flagEntity)
    }

    fun getFlags(): List<FlagEntity> {
        val list = cache.getAll()
        return if (list.isNullOrEmpty()) emptyList() else list.toMutableList()
    }

    fun updateFlag(flagEntity: FlagEntity) {
        cache.updatePlan(flagEntity)
    }
}
