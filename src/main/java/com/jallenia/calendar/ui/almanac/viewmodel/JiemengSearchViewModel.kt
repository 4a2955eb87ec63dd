package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengKeyword
import kotlinx.coroutines.launch
import unnamed.DreamRepository

/** Dream keywords containing the searched text. */
class JiemengSearchViewModel : BaseViewModel<DreamRepository>() {
    val results = MutableLiveData<List<JiemengKeyword>>()

    fun search(text: String) {
        val query = text.trim()
        if (query.isEmpty()) {
            results.value = emptyList()
            return
        }
        viewModelScope.launch { results.value = mRepository.searchKeywords(query).take(LIMIT) }
    }

    private companion object {
        const val LIMIT = 50
    }
}
