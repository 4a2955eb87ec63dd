/*
 * Holds two results, one for sending a verification code and one for committing, each exposed as
 * read-only LiveData over a private mutable holder. Each method starts a coroutine in
 * viewModelScope, computes its value on the IO dispatcher and assigns true to its own result once
 * that finishes, so the two calls are independent and may run in any order.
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

class BindPhoneViewModel : BaseViewModel<BaseRepository<*>>() {
    private val sendCodeResultData = MutableLiveData<Boolean?>()

    /**
     * Observers get this read-only view and cannot write to it.
     */
    val sendCodeResult: LiveData<Boolean?> = sendCodeResultData

    private val commitResultData = MutableLiveData<Boolean?>()

    val commitResult: LiveData<Boolean?> = commitResultData

    fun doCommitContent(phone: String, code: String) {

        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                true
            }
            // Assigned after await, back on viewModelScope's main dispatcher, which setValue
            // requires; the async block itself runs on the IO dispatcher.
            commitResultData.value = result.await()
        }
    }

    /**
     * Follows the same pattern as doCommitContent; observers of sendCodeResult receive true once
     * the IO block returns.
     */
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                true
            }
            sendCodeResultData.value = result.await()
        }
    }
}
