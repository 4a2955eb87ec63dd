/*
 * Publishes a String result once a commit finishes: doCommitContent launches on viewModelScope,
 * waits one second in an IO-dispatched block that returns a string, then sets result on the main
 * thread. Each call launches its own coroutine and sets the value once.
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

class NicknameViewModel : BaseViewModel<BaseRepository<*>>() {

    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String> = mutableResult

    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                // delay suspends rather than blocking, so the one-second wait does not occupy an
                // IO thread.
                delay(1000)
                return@async ""
            }.await()
            mutableResult.value = data
        }
    }
}
