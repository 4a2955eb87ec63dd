/*
 * Handles phone-number registration and verification-code requests, and reports each outcome
 * through its own Boolean LiveData. Each public method launches a coroutine in viewModelScope. It
 * builds a string map of request fields, runs the API call through execute on the IO dispatcher,
 * and then branches on the three Result cases. A successful registration passes the returned data
 * to UserInfoManager before posting true. Failure and Error post false and show a toast, and Error
 * also logs the throwable's message.
 */
package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.util.ChannelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 注册
 */
class RegisterViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * 注册结果liveData
     */
    private val _registerResult = MutableLiveData<Boolean>()
    /**
     * Observers get true only after the user info has been saved, and false on any Failure or
     * Error.
     */
    val registerResult: LiveData<Boolean> = _registerResult


    /**
     * 验证码结果liveData
     */
    private val _sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResult: LiveData<Boolean> = _sendCodeResult


    /**
     * 注册
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     */
    fun doRegister(
        phone: String,
        password: String,
        code: String
    ) {
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared, so nothing
        // is posted after that.
        viewModelScope.launch {
            // 异步调用注册接口
            val result = async(Dispatchers.IO) {
                val map = HashMap<String, String>()
                // The channel value is sent along with the credentials.
                map["realChannel"] = ChannelUtil.channel()
                map["mobile"] = phone
                map["password"] = password
                map["verifyCode"] = code
                execute {
                    getApi().doLoginRegister(map)
                }
            }.await()
            // After await the code is back on viewModelScope's main dispatcher, which assigning
            // LiveData.value requires.
            when (result) {
                is Result.Success -> {
                    // 保存用户信息
                    UserInfoManager.loginSuccess(result.data)

                    // 发送注册成功通知
                    _registerResult.value = true
                }

                is Result.Failure -> {
                    _registerResult.value = false

                    // Failure shows the server's errorMsg, while Error shows a fixed message
                    // instead.
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> {
                    _registerResult.value = false
                    // A null throwable message is logged as an empty string.
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    /**
     * 获取验证码
     * @param phone 手机号
     */
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            // 异步调用发送验证码接口
            val result = async(Dispatchers.IO) {
                val map = HashMap<String, String>()
                map["mobile"] = phone
                execute {
                    getApi().sendMobileCode(map)
                }
            }.await()
            // The branches mirror registration, except that success stores no user data.
            when (result) {
                is Result.Success -> {
                    // 发送验证码成功通知
                    _sendCodeResult.value = true
                }

                is Result.Failure -> {
                    _sendCodeResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> {
                    _sendCodeResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }


}
