/*
 * Passes the UI's flag operations straight to a FlagStorage it owns. Reads turn a null or empty
 * stored list into an empty list and otherwise return a mutable copy. Updates with a null item do
 * nothing.
 */
package com.jallenia.calendar.ui.plan.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import unnamed.FlagEntity

class FlagViewModel: BaseViewModel<BaseRepository<*>>() {

    private val cache = FlagStorage()


    fun deleteFlag(flagEntity: FlagEntity) {
        cache.removeItem(flagEntity)
    }

    fun addFlag(flagEntity: FlagEntity) {
        cache.addItem(flagEntity)
    }

    fun getFlags(): List<FlagEntity> {
        val list = cache.getList()
        return if (list.isNullOrEmpty()) emptyList() else list.toMutableList()
    }

    fun updateFlag(flagEntity: FlagEntity?) {
        cache.updateItem(flagEntity)
    }
}
