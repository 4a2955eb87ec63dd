/*
 * Maps the records from SmartLotManager.loadRecords into SmartLotRecordModel items and publishes
 * them, along with a refresh status, through read-only LiveData. doOnRefreshRecord does the
 * loading and date formatting on the IO dispatcher, then sets records before refreshStatus, so an
 * observer reacting to RefreshSuccess already sees the new list. doGetMoreRecord posts
 * LoadMoreSuccess.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.data.model.RefreshStatus
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.CalendarRepository
import unnamed.SmartLotManager

class SmartLotRecordViewModel : BaseViewModel<CalendarRepository>() {

    private var page = 1
    private val pageSize = 20

    private val mutableRefreshStatus = MutableLiveData<RefreshStatus>()
    val refreshStatus: LiveData<RefreshStatus> = mutableRefreshStatus

    private val mutableRecords = MutableLiveData<List<SmartLotRecordModel>>()
    val records: LiveData<List<SmartLotRecordModel>> = mutableRecords

    /**
     * SimpleDateFormat is not thread-safe, so each format call on the IO thread is wrapped in
     * synchronized on this one instance; the pattern gives spaced year, month and day followed by
     * 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("yyyy - MM - dd  HH:mm", Locale.getDefault())

    fun doGetMoreRecord() {
        viewModelScope.launch {
            mutableRefreshStatus.value = RefreshStatus.LoadMoreSuccess()
        }
    }

    fun doOnRefreshRecord() {
        viewModelScope.launch {
            // await resumes on viewModelScope's main dispatcher, so the LiveData value setters
            // below run on the main thread as setValue requires.
            val models : List<SmartLotRecordModel> = async(Dispatchers.IO) {
                val list = arrayListOf<SmartLotRecordModel>()
                SmartLotManager.loadRecords().forEach {
                    list.add(
                        SmartLotRecordModel(
                            it.lotName,
                            synchronized(dateFormat) { dateFormat.format(it.smartLotAddTime) },
                            it.lotDesc,
                            it.lotType,
                            it.lotId
                        )
                    )
                }
                // toList returns a read-only List for the records LiveData.
                list.toList()
            }.await()
            mutableRecords.value = models
            mutableRefreshStatus.value = RefreshStatus.RefreshSuccess()
        }
    }
}
