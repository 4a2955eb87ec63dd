/*
 * Draws a random sign when the user shakes: it picks an id from 1 to 100, queries the repository,
 * waits 1.5 seconds, registers the draw with SmartLotManager and then publishes the sign. If the
 * query returns no sign, the coroutine returns early and leaves lotId and sign unchanged.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Sign
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CalendarRepository
import unnamed.SmartLotManager

class SmartLotViewModel : BaseViewModel<CalendarRepository>() {

    /**
     * Stays -1 until a shake finds a sign, then holds the id that SmartLotManager.shake returned.
     */
    var lotId: Long = -1
        private set

    private val mutableSign = MutableLiveData<Sign>()
    val sign: LiveData<Sign> = mutableSign

    fun doShake() {
        viewModelScope.launch {
            val id = IntRange(1, 100).random(Random.Default)
            val signs = mRepository.querySignById(id)
            val sign = signs.firstOrNull() ?: return@launch
            delay(1500)
            // lotId is assigned before sign emits, so an observer of sign reads the matching
            // lotId.
            lotId = SmartLotManager.shake(id, sign)
            mutableSign.value = sign
        }
    }
}
