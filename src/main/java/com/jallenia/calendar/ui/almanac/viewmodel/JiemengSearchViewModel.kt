/*
 * Searches dream keywords for the trimmed text and publishes at most 50. Each call cancels the
 * earlier search, so only the latest query can set results.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengKeyword
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DreamRepository

/** Dream keywords containing the searched text. */
class JiemengSearchViewModel : BaseViewModel<DreamRepository>() {
    val results = MutableLiveData<List<JiemengKeyword>>()
    private var searchJob: Job? = null

    fun search(text: String) {
        val query = text.trim()
        // The cancel comes before the empty check, so a pending search cannot fill results after
        // the box is cleared.
        searchJob?.cancel()
        if (query.isEmpty()) {
            results.value = emptyList()
            return
        }
        // Only the first LIMIT matches are kept, in the order the repository returns them.
        searchJob = viewModelScope.launch { results.value = mRepository.searchKeywords(query).take(LIMIT) }
    }

    private companion object {
        const val LIMIT = 50
    }
}
