/*
 * Drives the clock-in card: loadClockInInfo and submitClockIn both go through request, which calls
 * the info or the clock-in endpoint and posts the returned ClockInInfoBean to one LiveData, so
 * after a submit the screen redraws from the server's new state.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * The early-sleep / early-rise clock-in: the server says which slot is open and whether a clock-in
 * can be made now; a clock-in answers with the new state.
 */
class ClockInViewModel : BaseViewModel<BaseRepository<*>>() {

    private val clockInInfo = MutableLiveData<ClockInInfoBean>()

    fun clockInInfoLiveData(): LiveData<ClockInInfoBean> = clockInInfo

    fun loadClockInInfo() = request(false)

    fun submitClockIn() = request(true)

    private fun request(submit: Boolean) {
        viewModelScope.launch {
            val result = execute {
                if (submit) getApi().doClockIn(emptyMap()) else getApi().getClockInInfo(emptyMap())
            }
            // Only a success updates the LiveData, and it toasts only for a submit; a server
            // failure shows the server's message and an error shows a generic network message.
            when (result) {
                is Result.Success -> {
                    if (submit) ToastUtil.showShort("打卡成功")
                    clockInInfo.value = result.data
                }
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> ToastUtil.showShort("网络异常，请稍后再试")
            }
        }
    }
}
