/*
 * Loads one dream group's classes and keywords. loadClasses remembers the group id, marks the
 * first class selected and loads that class's keywords, or the whole group's keywords when the
 * group has no classes. selectClass relies on the stored group id, so it belongs after
 * loadClasses.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword
import kotlinx.coroutines.launch
import unnamed.DreamRepository

/** One dream group: its classes, and the keywords of the selected class (or of the group). */
class JiemengGroupViewModel : BaseViewModel<DreamRepository>() {
    val classList = MutableLiveData<List<JiemengClass>>()
    val keywordList = MutableLiveData<List<JiemengKeyword>>()
    private var groupId = 0

    fun loadClasses(groupId: Int) {
        this.groupId = groupId
        viewModelScope.launch {
            val classes = mRepository.fetchClasses(groupId)
            // The first class is flagged so the highlighted tab matches the keywords loaded just
            // below.
            classes.firstOrNull()?.isSelect = true
            classList.value = classes
            val first = classes.firstOrNull()
            keywordList.value = if (first != null) mRepository.fetchKeywordsByClass(groupId, first.id)
            else mRepository.fetchKeywordsByGroup(groupId)
        }
    }

    fun selectClass(item: JiemengClass) {
        // The match is by identity, so item must be an instance from the current classList; an
        // equal copy would leave every class deselected.
        classList.value?.forEach { it.isSelect = it === item }
        // Setting the same list again notifies observers, so they redraw the changed isSelect
        // flags.
        classList.value = classList.value
        viewModelScope.launch { keywordList.value = mRepository.fetchKeywordsByClass(groupId, item.id) }
    }
}
