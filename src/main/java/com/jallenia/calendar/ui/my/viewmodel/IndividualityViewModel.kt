/*
 * Simulates a submit: after a one-second pause on the IO dispatcher it posts an empty string to
 * content; the context is not used and nothing is sent.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IndividualityViewModel : BaseViewModel<BaseRepository<*>>() {
    private val contentLiveData = MutableLiveData<String>()
    val content: LiveData<String> = contentLiveData

    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                delay(1000)
                ""
            }
            // Set after await in viewModelScope, so observers get it about one second after the
            // call.
            contentLiveData.value = result.await()
        }
    }
}
