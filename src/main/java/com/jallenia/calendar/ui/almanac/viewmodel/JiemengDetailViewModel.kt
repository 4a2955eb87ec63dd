/*
 * Holds the detail page of one dream keyword. loadDetail fetches the keyword and publishes it to
 * both detail and currentKeyword. fetchAlikeKeywords reads currentKeyword to leave the keyword
 * itself out, so it gives the intended list only after loadDetail has finished. The unlocked flag
 * is read from shared preferences, and the group is fetched separately by its id.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.util.DateUtils
import kotlinx.coroutines.launch
import unnamed.DreamRepository

/**
 * One dream keyword: its text, its group, whether it is unlocked today, and keywords that share a
 * character with it.
 */
class JiemengDetailViewModel : BaseViewModel<DreamRepository>() {
    val detail = MutableLiveData<JiemengKeyword>()
    val currentKeyword = MutableLiveData<JiemengKeyword>()
    val currentGroup = MutableLiveData<JiemengGroup>()
    val unlockedState = MutableLiveData<Boolean>()
    val alikeKeywords = MutableLiveData<List<JiemengKeyword>>()

    fun loadDetail(id: Int) {
        viewModelScope.launch {
            // When the repository finds no keyword, the coroutine ends and both LiveData keep
            // their earlier values.
            val keyword = mRepository.fetchKeyword(id) ?: return@launch
            detail.value = keyword
            currentKeyword.value = keyword
        }
    }

    /** The unlock is kept per user, keyword and day. */
    fun loadLockState(id: Int) {
        // The key joins the user id, the keyword id and today's text, with false as the default.
        // On a new day the key differs, so the state reads locked until a flag is stored under
        // that day's key.
        unlockedState.value = CacheUtil.getSharedPreferencesBoolean(
            "jiemengLockStatus:" + UserInfoManager.getId() + ":" + id + ":" + DateUtils.getToday(), false
        )
    }

    fun loadGroup(groupId: Int) {
        viewModelScope.launch {
            mRepository.fetchGroup(groupId)?.let { currentGroup.value = it }
        }
    }

    /** Up to [LIMIT] other keywords containing any of [chars]. */
    suspend fun fetchAlikeKeywords(chars: List<String>) {
        // When no keyword is loaded yet this is null, so the k.id != current check never excludes
        // anything.
        val current = currentKeyword.value?.id
        // Keyed by id, so a keyword found through several characters is held once. Insertion order
        // keeps the keywords found by earlier characters first.
        val found = LinkedHashMap<Int, JiemengKeyword>()
        for (c in chars) {
            for (k in mRepository.searchKeywords(c)) {
                // For chars 水 and 火, where 水 finds 7 others and 火 finds 6 with one overlap, the
                // result is the 7 plus the first 3 new ones, which makes 10.
                if (k.id != current && found.size < LIMIT) found[k.id] = k
            }
        }
        // This sets value directly, so the suspending caller must resume on the main thread. An
        // empty chars list publishes an empty list.
        alikeKeywords.value = found.values.toList()
    }

    private companion object {
        const val LIMIT = 10
    }
}
