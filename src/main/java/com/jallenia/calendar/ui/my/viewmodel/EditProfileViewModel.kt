/*
 * Keeps the edit-profile rows in one mutable list and publishes that list through LiveData.
 * doGetItemList builds ten rows on the IO dispatcher, then, back in viewModelScope, refills
 * itemList and posts it along with a sync-time text. The update methods find a row by its type,
 * swap in a new model holding the picked value and post the list again, so they only take effect
 * after doGetItemList has filled it.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.my.adapter.EditProfileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 编辑信息的viewmodel
 */
class EditProfileViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Written only inside this class; screens observe the read-only items view of it.
     */
    private val itemsLiveData = MutableLiveData<List<EditProfileModel>>()
    val items: LiveData<List<EditProfileModel>> = itemsLiveData

    private val syncTimeLiveData = MutableLiveData<String>()
    val syncTime: LiveData<String> = syncTimeLiveData

    /**
     * Shared by building and updates; itemsLiveData is always given this same instance, so
     * observers get the same list object each time, and LiveData still notifies them when the same
     * instance is set again.
     */
    val itemList: MutableList<EditProfileModel> = ArrayList()

    /**
     * Linear scan returning the position of the first row whose type matches, or -1 when none
     * does, as with an empty list before doGetItemList has finished.
     */
    private fun findItemIndex(type: Int): Int {
        var index = 0
        itemList.forEach {
            if (type == it.type) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Builds the ten rows in type order 0 to 9, so each type's index equals its type. The context
     * is not used.
     */
    fun doGetItemList(context: Context) {
        viewModelScope.launch {
            //放到IO线程构建列表
            val result = async(Dispatchers.IO) {
                // A local list that shadows the field, so the IO thread never touches the shared
                // itemList.
                val itemList = ArrayList<EditProfileModel>()
                // ◎、昵称
                itemList.add(EditProfileModel("昵称", EditProfileModel.TYPE_NICKNAME, "", floatArrayOf(11f, 11f, 0f, 0f)))
                // ◎、真实姓名
                itemList.add(EditProfileModel("真实姓名", EditProfileModel.TYPE_REALNAME, "张三", floatArrayOf(0f, 0f, 0f, 0f)))
                // ◎、生日
                itemList.add(EditProfileModel("生日", EditProfileModel.TYPE_BIRTHDAY, "请选择", floatArrayOf(0f, 0f, 0f, 0f)))
                // ◎、性别
                itemList.add(EditProfileModel("性别", EditProfileModel.TYPE_SEX, "男", floatArrayOf(0f, 0f, 0f, 0f)))
                // ◎、居住地
                itemList.add(EditProfileModel("居住地", EditProfileModel.TYPE_PLACE_OF_RESIDENCE, "请选择", floatArrayOf(0f, 0f, 0f, 0f)))
                // ◎、出生地
                itemList.add(EditProfileModel("出生地", EditProfileModel.TYPE_PLACE_OF_BIRTH, "请选择", floatArrayOf(0f, 0f, 0f, 0f)))
                // ◎、个性签名
                itemList.add(EditProfileModel("个性签名", EditProfileModel.TYPE_INDIVIDUALITY, "请选择", floatArrayOf(0f, 0f, 11f, 11f)))
                // ◎、手机号
                itemList.add(EditProfileModel("手机号", EditProfileModel.TYPE_PHONE_NUMBER, "18000000000", floatArrayOf(11f, 11f, 0f, 0f)))
                // ◎、认证微信
                itemList.add(EditProfileModel("认证微信", EditProfileModel.TYPE_WX, "未绑定", floatArrayOf(0f, 0f, 11f, 11f)))
                // ◎、设置登录密码
                itemList.add(EditProfileModel("设置登录密码", EditProfileModel.TYPE_PASSWORD, "去设置", floatArrayOf(11f, 11f, 11f, 11f)))
                itemList
            }
            // await resumes in viewModelScope, where the field is cleared and refilled in place
            // rather than replaced, keeping the instance observers already hold.
            val built = result.await()
            itemList.clear()
            itemList.addAll(built)
            itemsLiveData.value = itemList
            // A fixed text; no real sync time is read.
            syncTimeLiveData.value = "上次02-09 15:43同步"
        }
    }

    fun updateResidence(place: Place) {
        val index = findItemIndex(EditProfileModel.TYPE_PLACE_OF_RESIDENCE)
        // A missing row is ignored, so a call made before the list is built changes nothing.
        if (index > -1) {
            // The row is replaced by a new model rather than edited, keeping the label, type and
            // float array it was built with and taking place.name as the value.
            itemList[index] =
                EditProfileModel("居住地", EditProfileModel.TYPE_PLACE_OF_RESIDENCE, place.name, floatArrayOf(0f, 0f, 0f, 0f))
            itemsLiveData.value = itemList
        }
    }

    fun updateBirthplace(place: Place) {
        val index = findItemIndex(EditProfileModel.TYPE_PLACE_OF_BIRTH)
        if (index > -1) {
            itemList[index] = EditProfileModel("出生地", EditProfileModel.TYPE_PLACE_OF_BIRTH, place.name, floatArrayOf(0f, 0f, 0f, 0f))
            itemsLiveData.value = itemList
        }
    }

    /**
     * Same lookup-and-replace as updateResidence; the date string is shown as given, with no
     * parsing.
     */
    fun updateBirthday(date: String) {
        val index = findItemIndex(EditProfileModel.TYPE_BIRTHDAY)
        if (index > -1) {
            itemList[index] = EditProfileModel("生日", EditProfileModel.TYPE_BIRTHDAY, date, floatArrayOf(0f, 0f, 0f, 0f))
            itemsLiveData.value = itemList
        }
    }

    fun updateGender(sex: String) {
        val index = findItemIndex(EditProfileModel.TYPE_SEX)
        if (index > -1) {
            itemList[index] = EditProfileModel("性别", EditProfileModel.TYPE_SEX, sex, floatArrayOf(0f, 0f, 0f, 0f))
            itemsLiveData.value = itemList
        }
    }
}
