package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword
import kotlinx.coroutines.launch
import unnamed.DreamRepository
import unnamed.JiemengRepository

/** One dream group: its classes, and the keywords of the selected class (or of the group). */
class JiemengGroupViewModel : BaseViewModel<DreamRepository>() {
    val classList = MutableLiveData<List<JiemengClass>>()
    val keywordList = MutableLiveData<List<JiemengKeyword>>()

    fun loadClasses(groupId: Int) {
        viewModelScope.launch {
            val classes = DreamRepository().fetchClasses(groupId)
            classes.firstOrNull()?.isSelect = true
            classList.value = classes
            val first = classes.firstOrNull()
            keywordList.value = if (first != null) JiemengRepository.loadKeywords(first.id)
            else JiemengRepository.loadKeywordsByGroupRange(groupId, Int.MAX_VALUE)
        }
    }

    fun selectClass(item: JiemengClass) {
        classList.value?.forEach { it.isSelect = it === item }
        classList.value = classList.value
        viewModelScope.launch { keywordList.value = JiemengRepository.loadKeywords(item.id) }
    }
}
