/*
 * Builds the dream home list by fetching every group and attaching up to 9 keywords to each.
 * HotKeywordSource.load then runs, and the groups are published only after that.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.calendar.util.HotKeywordSource
import kotlinx.coroutines.launch
import unnamed.DreamRepository
import unnamed.JiemengRepository

/** The dream home: every group with its first keywords. */
class JiemengViewModel : BaseViewModel<DreamRepository>() {
    val groupList = MutableLiveData<MutableList<JiemengGroup>>()

    fun loadGroups() {
        viewModelScope.launch {
            val groups = mRepository.fetchGroups()
            for (group in groups) {
                // Keywords are loaded one group after another, so the wait grows with the number
                // of groups.
                group.keywordList = JiemengRepository.loadKeywordsByGroupRange(group.id, KEYWORDS_PER_GROUP)
            }
            HotKeywordSource.load()
            groupList.value = groups.toMutableList()
        }
    }

    private companion object {
        const val KEYWORDS_PER_GROUP = 9
    }
}
