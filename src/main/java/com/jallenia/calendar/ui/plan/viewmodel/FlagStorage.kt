/*
 * Keeps the flag list as one JSON string under a fixed key in an MMKV store whose id ends with a
 * suffix read through MMKVUtil. Each change reads the whole list with getList, edits a mutable
 * copy and writes it all back with saveList. The store is looked up again on every call. A missing
 * or empty list is saved as an empty string and read back as null. Items are matched only by
 * flagId.
 */
package com.jallenia.calendar.ui.plan.viewmodel

import com.jallenia.base.util.MMKVUtil
import com.didichuxing.doraemonkit.util.GsonUtils
import com.tencent.mmkv.MMKV
import unnamed.FlagEntity

class FlagStorage {
    private val storageKey: String = "plan_flag_list"

    private fun getMmkv(): MMKV {
        val mmkvSuffix = getMmkvSuffix()
        return MMKV.mmkvWithID("flag_cache_${mmkvSuffix}")
    }

    // MMKV id suffix saved under keyMMkvID
    private fun getMmkvSuffix(): Any {
        // When no suffix is saved, the fixed default is used, so those callers share one store.
        return MMKVUtil.get("keyMMkvID","898989")
    }

    fun saveList(list: List<FlagEntity>?) {
        // getList turns this empty string back into null rather than an empty list.
        val jsonString = if (list.isNullOrEmpty()) "" else GsonUtils.toJson(list)
        getMmkv().encode(storageKey, jsonString)
    }

    fun updateItem(item: FlagEntity?) {
        if (null == item) return
        val list = getList()
        // With no stored list there is nothing to update, and the item is not added.
        if (null != list) {

            val newList = list.toMutableList()
            // Only the fields copied below change and flagId stays. If no stored item has this id,
            // nothing is written.
            val existingItem = newList.find { it.flagId == item.flagId }
            val mItem = existingItem
            if (null != mItem) {
                mItem.name = item.name
                mItem.color = item.color
                mItem.icon = item.icon
                mItem.sortOrder = item.sortOrder
                mItem.remark = item.remark
                saveList(newList)
            }
        }
    }

    fun getList(): List<FlagEntity>? {
        val jsonString = getMmkv().decodeString(storageKey, "")?:""
        return if (jsonString.isNotEmpty()) {
            GsonUtils.fromJson(jsonString, FlagListTypeToken().type)
        } else {
            null
        }
    }

    fun removeItem(item: FlagEntity) {
        val list = getList()
        if (null != list) {
            val newList = list.toMutableList()
            // Matching by flagId lets the caller pass a different instance. Only the first match
            // is removed.
            val removed = newList.find { it.flagId == item.flagId }
            if (removed != null) {
                newList.remove(removed)
                saveList(newList)
            }
        }
    }

    fun addItem(item: FlagEntity) {
        val newList = mutableListOf<FlagEntity>()
        getList()?.let { newList.addAll(it) }
        // New items go to the front. An item made with id 0 gets the next free id.
        if (item.flagId == 0) item.flagId = (newList.maxOfOrNull { it.flagId } ?: 0) + 1
        // With stored ids 3 and 7, a zero-id item got 8 above, and with nothing stored it gets 1.
        // A nonzero id is kept even if it is already stored.
        newList.add(0, item)
        saveList(newList)
    }
}
