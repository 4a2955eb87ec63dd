/*
 * Keeps the logged-in user's record as JSON under the MMKV key "LoginInfo" and parses it again on
 * every getter call. Getters fall back to defaults when nothing is stored or parsing fails.
 * loginSuccess and updateMemberInfo write the record back. Before writing, they compare the stored
 * membership flag with the new one, and only on a change do they notify SQAdManager and post a
 * VipChangeEvent. The device id is stored under its own key and survives logout.
 */
package com.jallenia.base.manager

import com.jallenia.ad.SQAdManager
import com.jallenia.base.VipChangeEvent
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.tools.ToolsTokenHolder

import java.util.UUID

import org.greenrobot.eventbus.EventBus

object UserInfoManager {

    /**
     * Returns null when the stored value is absent or not a String, or when parsing throws; the
     * failure is logged.
     */
    private fun getUserInfoModel(): LoginInfoModel? {
        return try {
            var loginInfo = MMKVUtil.get("LoginInfo")
            var model = CommonManager.GSON.fromJson(
                loginInfo as? String,
                LoginInfoModel::class.java
            )
            model
        }catch (e:Exception){
            LogUtil.d("获取用户信息",e.message.toString())
            null
        }
    }


    /**
     * Masks the middle four digits of an 11-character number, so "13812345678" becomes
     * "138****5678"; other lengths are returned unchanged.
     */
    private fun mobileHide(phone:String):String{
        if(11 != phone.length){
            return phone
        }
        return phone.substring(0,3)+"****"+phone.substring(7,11)
    }
    fun getAvatar(): String {
        return getUserInfoModel()?.headimgurl ?: ""
    }

    /**
     * The first call finds an empty value, generates a random UUID and saves it, so later calls
     * return the same id.
     */
    fun getDeviceId(): String {
        var uuid = MMKVUtil.get("DEVICES_ID_UUID", "").toString()
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            MMKVUtil.save("DEVICES_ID_UUID", uuid)
        }
        return uuid
    }

    fun getId(): String {
        return getUserInfoModel()?.id ?: "0"
    }

    fun getIpCity(): String {
        return getUserInfoModel()?.ipCity ?: ""
    }

    fun getMemberExceedTime(): Long {
        // With no stored record this returns the current time, so callers see an expiry of now.
        return getUserInfoModel()?.memberExceedTime ?: System.currentTimeMillis()
    }

    fun getMobile(): String {
        return getUserInfoModel()?.mobile ?: ""
    }

    fun getNickname(): String {
        // When the nickname is empty or missing, the masked mobile number is used instead.
        var nickname = getUserInfoModel()?.nickname ?: ""
        if(nickname.isEmpty()){
            nickname = mobileHide(getUserInfoModel()?.mobile ?: "")
        }
        return nickname
    }

    fun getToken(): String {
        return getUserInfoModel()?.token ?: ""
    }

    fun hasToken(): Boolean {
        // True only when a record exists and its token is non-empty.
        return (getUserInfoModel() != null && getUserInfoModel()?.token?.isNotEmpty() == true)
    }

    fun isBindMobile(): Boolean {
        // Elvis binds tighter than ==, so "1" gives true, and a missing or non-numeric value
        // becomes 0 and gives false.
        return getUserInfoModel()?.bindMobile?.toIntOrNull() ?: 0 == 1
    }

    fun isBindWeChat(): Boolean {
        return getUserInfoModel()?.bindWechat?.toIntOrNull() ?: 0 == 1
    }

    fun isEverMember(): Boolean {
        // Only a memberType of "4" counts.
        return getUserInfoModel()?.memberType?.toIntOrNull() ?: 0 == 4
    }

    fun isLogin(): Boolean {
        // Login is judged by bound accounts, not by the token.
        return isBindWeChat() || isBindMobile()
    }

    fun isMember(): Boolean {
        return getUserInfoModel()?.isMember?.toIntOrNull() ?: 0 == 1
    }

    fun loginOut() {
        // Removes only the login record; the device id stays.
        MMKVUtil.delete("LoginInfo")
    }

    fun loginSuccess(model: LoginInfoModel) {
        // With no earlier record the flags are not compared, so no event is posted on a first
        // login.
        getUserInfoModel()?.apply {
            if (isMember != model.isMember) {
                SQAdManager.setMember(model.isMember == "1")
                EventBus.getDefault().post(VipChangeEvent(model.isMember == "1"))
            }
        }

        // A null token is passed on as an empty string.
        ToolsTokenHolder.setToken(model.token.orEmpty())
        MMKVUtil.save("LoginInfo",CommonManager.GSON.toJson(model))
    }

    fun updateMemberInfo(model: VipInfoBean) {
        // Does nothing when no record is stored; otherwise it updates the parsed copy and saves
        // it.
        getUserInfoModel()?.apply {
            // The new Int is turned into a string to match the stored one: stored "0" against new
            // 1 gives "1", which differs, so an event with true is posted.
            if (isMember != model.isMember.toString()) {
                SQAdManager.setMember(model.isMember == 1)
                EventBus.getDefault().post(VipChangeEvent(model.isMember == 1))
            }
            isMember = model.isMember.toString()
            memberType = model.memberType.toString()
            // A null or non-numeric expiry is stored as null, and getMemberExceedTime then returns
            // the current time.
            memberExceedTime = model.memberExceedTime?.toLongOrNull()
            MMKVUtil.save("LoginInfo", CommonManager.GSON.toJson(this))
        }
    }

    // Property forms of the getters above, as callers read them.
    @get:JvmName("deviceIdValue") val deviceId: String get() = getDeviceId()
    /**
     * Each JvmName keeps the property getter's JVM name apart from the function of the same name.
     */
    @get:JvmName("isLoginValue") val isLogin: Boolean get() = isLogin()
    @get:JvmName("isBindMobileValue") val isBindMobile: Boolean get() = isBindMobile()
    @get:JvmName("isBindWeChatValue") val isBindWeChat: Boolean get() = isBindWeChat()
}
