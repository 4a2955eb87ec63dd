/*
 * Builds the state for a profile screen: the user's nickname and avatar, membership info fetched
 * from the network, and grouped menu entries. Each doGet method launches in viewModelScope and
 * does its reading, request or list building on Dispatchers.IO inside async. It awaits that result
 * and only then assigns it to a MutableLiveData, back on the launching dispatcher, because
 * LiveData.value must be set on the main thread. The methods share no state with each other and
 * can be called in any order.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.extension.isChineseCalendar
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each private MutableLiveData is paired with a public LiveData that refers to the same object, so
 * the UI can observe the values but cannot write them.
 */
class MyViewModel : BaseViewModel<BaseRepository<*>>() {

    private val userProfileData = MutableLiveData<UserProfileModel>()

    val userProfile: LiveData<UserProfileModel> = userProfileData

    private val itemListData = MutableLiveData<List<MyItemListModel>>()

    val itemList: LiveData<List<MyItemListModel>> = itemListData

    /**
     * The type is nullable, but doGetComboList always posts a non-null bean, either the fetched
     * one or a default instance.
     */
    private val vipInfoData = MutableLiveData<VipInfoBean?>()

    val vipInfo: LiveData<VipInfoBean?> = vipInfoData

    private val versionData = MutableLiveData<String>()

    private val version: LiveData<String> = versionData

    /**
     * Uses a direct value assignment rather than postValue, so callers must be on the main thread.
     */
    fun setVersion(version: String) {
        versionData.value = version
    }

    fun doGetUserProfile() {
        viewModelScope.launch {
            // Both UserInfoManager getters run on the IO dispatcher, and the built model is handed
            // back through await.
            val userProfile = async(Dispatchers.IO) {
                UserProfileModel(UserInfoManager.getNickname(), UserInfoManager.getAvatar())
            }.await()
            userProfileData.value = userProfile
        }
    }

    fun doGetComboList() {
        viewModelScope.launch {
            val comboListResult = async(Dispatchers.IO) {
                // The map stays empty, so both endpoints below receive no parameters from this
                // method.
                val params = HashMap<String, String>()
                execute {
                    // isChineseCalendar() picks which of the two endpoints is called with the same
                    // params; either call goes through execute, which yields the Result checked
                    // below.
                    if (isChineseCalendar()) {
                        getApi().doCalendarMemberInfoNew(params)
                    } else {
                        getApi().doCalendarMemberInfo(params)
                    }
                }
            }.await()
            // On Success the data is saved to UserInfoManager and then published; on any other
            // Result the manager is left untouched.
            if (comboListResult is Result.Success) {
                UserInfoManager.updateMemberInfo(comboListResult.data)
                vipInfoData.value = comboListResult.data
            } else {
                // A default VipInfoBean is posted on failure so observers still get a callback
                // instead of waiting on an unchanged value.
                vipInfoData.value = VipInfoBean()
            }
        }
    }

    fun doGetItemList() {
        viewModelScope.launch {
            val itemList = async(Dispatchers.IO) {
                val modelList = arrayListOf<MyItemListModel>()

                // isDevelop is checked first, so a develop build gets the full layout even when
                // isShowDivination is false. The develop and divination branches build identical
                // lists.
                if (ProjectConfig.config.isDevelop) {
                    //我的工具
                    val itemList1 = arrayListOf<MyItemModel>()
                    val itemList2 = arrayListOf<MyItemModel>()
                    // Each entry holds an icon resource, a label and a target string. Targets in
                    // this group are fully qualified activity class names, while the second
                    // group's targets are web URLs, so whatever consumes MyItemModel has to handle
                    // both forms.
                    itemList1 += MyItemModel(R.drawable.icon_my_jrjq, "节日节气", "com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_zrcx, "择日查询", "com.jallenia.calendar.ui.almanac.activity.TabooActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_scyj, "时辰宜忌", "com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_hdxlq, "黄大仙灵签", "com.jallenia.calendar.ui.calendar.activity.SmartLotActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_jslp, "吉神罗盘", "com.jallenia.calendar.ui.almanac.activity.NewCompassActivity")
                    // Only the first group has a title; the second group is given an empty string,
                    // and every group passes false as the third argument.
                    modelList += MyItemListModel("我的工具", itemList1, false)

                    // These three icons come from the base module's R class, while the other
                    // entries use the app's R.
                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_hnys, "虎年运势", "https://fortune.example/bdnewmllniunianyuncheng/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_bzhh, "八字合婚", "https://divination.example/bazihehun/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_ysyy, "一生姻缘", "https://divination.example/yishenghunyin/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(R.drawable.icon_my_qwphb, "气温排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=temperature")
                    itemList2 += MyItemModel(R.drawable.icon_my_tflj, "台风路径", "http://typhoon.nmc.cn/mobile.html")
                    itemList2 += MyItemModel(R.drawable.icon_my_lstq, "历史天气", "https://m.tianqi.com/lishi/")
                    itemList2 += MyItemModel(R.drawable.icon_my_kqphb, "空气排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=air")
                    modelList += MyItemListModel("", itemList2, false)
                } else if (ProjectConfig.config.isShowDivination) {
                    //我的工具
                    val itemList1 = arrayListOf<MyItemModel>()
                    val itemList2 = arrayListOf<MyItemModel>()
                    itemList1 += MyItemModel(R.drawable.icon_my_jrjq, "节日节气", "com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_zrcx, "择日查询", "com.jallenia.calendar.ui.almanac.activity.TabooActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_scyj, "时辰宜忌", "com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_hdxlq, "黄大仙灵签", "com.jallenia.calendar.ui.calendar.activity.SmartLotActivity")
                    itemList1 += MyItemModel(R.drawable.icon_my_jslp, "吉神罗盘", "com.jallenia.calendar.ui.almanac.activity.NewCompassActivity")
                    modelList += MyItemListModel("我的工具", itemList1, false)

                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_hnys, "虎年运势", "https://fortune.example/bdnewmllniunianyuncheng/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_bzhh, "八字合婚", "https://divination.example/bazihehun/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(com.jallenia.base.R.drawable.icon_my_ysyy, "一生姻缘", "https://divination.example/yishenghunyin/index?channel=sw_fxqx_00002")
                    itemList2 += MyItemModel(R.drawable.icon_my_qwphb, "气温排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=temperature")
                    itemList2 += MyItemModel(R.drawable.icon_my_tflj, "台风路径", "http://typhoon.nmc.cn/mobile.html")
                    itemList2 += MyItemModel(R.drawable.icon_my_lstq, "历史天气", "https://m.tianqi.com/lishi/")
                    itemList2 += MyItemModel(R.drawable.icon_my_kqphb, "空气排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=air")
                    modelList += MyItemListModel("", itemList2, false)
                } else {
                    //我的工具
                    val itemList1 = arrayListOf<MyItemModel>()
                    //天气服务
                    val itemList2 = arrayListOf<MyItemModel>()
                    // The fallback layout is shorter: the first group has 1 entry instead of 5,
                    // and the second group has 4 web entries instead of 7, dropping the three
                    // entries that use base-module icons.
                    itemList1 += MyItemModel(R.drawable.icon_my_jrjq, "节日节气", "com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity")
                    modelList += MyItemListModel("我的工具", itemList1, false)

                    itemList2 += MyItemModel(R.drawable.icon_my_qwphb, "气温排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=temperature")
                    itemList2 += MyItemModel(R.drawable.icon_my_tflj, "台风路径", "http://typhoon.nmc.cn/mobile.html")
                    itemList2 += MyItemModel(R.drawable.icon_my_lstq, "历史天气", "https://m.tianqi.com/lishi/")
                    itemList2 += MyItemModel(R.drawable.icon_my_kqphb, "空气排行榜", "https://waptianqi.2345.com/h5/rank/index.html?source=air")
                    modelList += MyItemListModel("", itemList2, false)
                }
                // The finished list is the async block's result; it is built entirely on the IO
                // dispatcher before any observer sees it.
                modelList
            }.await()
            // Each call replaces the whole published list rather than appending to the previous
            // one.
            itemListData.value = itemList
        }
    }
}
