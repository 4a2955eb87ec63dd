package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.util.ConstellationData2

class ConstellationPairingViewModel : BaseViewModel<BaseRepository<*>>() {

    data class PairingInfo(
        val boyName: String,
        val girlName: String,
        val boyConstellationIndex: Int,
        val girlConstellationIndex: Int
    )

    private val mutablePairings = MutableLiveData<MutableList<PairingInfo>>()
    val pairings: LiveData<MutableList<PairingInfo>> = mutablePairings

    /**
     * The ready-made pairings: each sign with the next sign of its own element (four signs on), the
     * best-matched couples of the element rule that ConstellationMatchingViewModel scores.
     */
    fun requestPairings() {
        mutablePairings.value = (0 until 12).map { boy ->
            val girl = (boy + 4) % 12
            PairingInfo(
                ConstellationData2[boy].key + "男",
                ConstellationData2[girl].key + "女",
                boy,
                girl
            )
        }.toMutableList()
    }
}
