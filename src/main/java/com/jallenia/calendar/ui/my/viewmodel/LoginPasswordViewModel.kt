/*
 * Exposes a Boolean result that a screen can observe after doSetPassword runs: a coroutine on
 * viewModelScope awaits an IO-dispatched block that returns true and stores it in result.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginPasswordViewModel : BaseViewModel<BaseRepository<*>>() {

    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult

    fun doSetPassword(password: String) {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                return@async true
            }.await()
            // Assigning value directly is allowed here because the code after await resumes on
            // viewModelScope's main dispatcher.
            mutableResult.value = data
        }
    }
}
