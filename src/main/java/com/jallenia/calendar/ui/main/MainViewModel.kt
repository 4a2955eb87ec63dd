/*
 * Does the main screen's background work. refresh fetches the member state on the IO dispatcher
 * and stores a successful result in UserInfoManager. refreshNotification reads cached weather JSON
 * for a place id and posts the next day's forecast on EventBus for the notification.
 */
package com.jallenia.calendar.ui.main

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.extension.isChineseCalendar
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.SyncNotificationEvent

class MainViewModel : BaseViewModel<BaseRepository<*>>() {
    /** After a login, logout or payment: the member state is fetched again and stored. */
    fun refresh() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                execute {
                    // Picks the endpoint from isChineseCalendar and sends an empty parameter map.
                    if (isChineseCalendar()) getApi().doCalendarMemberInfoNew(HashMap())
                    else getApi().doCalendarMemberInfo(HashMap())
                }
            }
            // Any result other than Success is dropped, and the stored member info stays as it
            // was.
            if (result is Result.Success) {
                UserInfoManager.updateMemberInfo(result.data)
            }
        }
    }

    fun refreshNotification(id: Int) {
        viewModelScope.launch {
            // The cache key is the place id as text, for example "5" for id 5.
            val cache = CacheUtil.getSharedPreferences(id.toString())
            if (!TextUtils.isEmpty(cache)) {
                val bean = Gson().fromJson(cache, HomeWeatherTotalData::class.java)
                if (bean != null) {
                    // 需要第二天的数据
                    if (bean.weatherHomeBean.weatherDailyList.isNotEmpty() && bean.weatherHomeBean.weatherDailyList.size > 1) {
                        EventBus.getDefault().post(
                            SyncNotificationEvent(
                                bean.weatherHomeBean.realtimeData, bean.weatherHomeBean.weatherDailyList[1], false, true
                            )
                        )
                    }
                }
            }
        }

    }

}
