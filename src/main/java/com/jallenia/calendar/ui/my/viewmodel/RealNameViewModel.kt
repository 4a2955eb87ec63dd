/*
 * Publishes a String result after a commit: doCommitContent starts a coroutine on viewModelScope
 * whose IO-dispatched block suspends for one second and returns a string, which is then assigned
 * to result on the main thread. Overlapping calls each set the value when they finish.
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

class RealNameViewModel : BaseViewModel<BaseRepository<*>>() {

    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String> = mutableResult

    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                delay(1000)
                return@async ""
            }.await()
            // Cancelling viewModelScope before the second passes also cancels this coroutine, so
            // no value is set.
            mutableResult.value = data
        }
    }
}
