/*
 * Loads a masked phone string on the IO dispatcher and exposes it read-only through phone, which
 * holds null until doGetPhone's coroutine finishes.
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

class ChangePhoneViewModel : BaseViewModel<BaseRepository<*>>() {
    private val phoneData = MutableLiveData<String?>()

    private val phoneResult: LiveData<String?> = phoneData

    /**
     * Returns the same LiveData each time, so observers attached before doGetPhone still receive
     * the value.
     */
    val phone get() = phoneResult

    fun doGetPhone() {

        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                "180****9999"
            }
            // Assigned on the main dispatcher after await.
            phoneData.value = result.await()
        }
    }
}
