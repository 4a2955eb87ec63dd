package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.nhjk

class BindPhoneViewModel : BaseViewModel<BaseRepository<*>>() {
    private val sendCodeResultData = MutableLiveData<Boolean?>()

    /**
     * Read-only view; holds null until the first doSendCode result arrives.
     */
    val sendCodeResult: LiveData<Boolean?> = sendCodeResultData

    private val commitResultData = MutableLiveData<Boolean?>()

    val commitResult: LiveData<Boolean?> = commitResultData

    fun doCommitContent(phone: String, code: String) {

        viewModelScope.launch {
            val result = async(nhjk.if__3()) {
                true
            }
            // Assigned after await, back on viewModelScope's main dispatcher, which setValue
            // requires; the async block itself runs on the context from nhjk.if__3().
            commitResultData.value = result.await()
        }
    }

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val result = async(nhjk.if__3()) {
                true
            }
            sendCodeResultData.value = result.await()
        }
    }
}
