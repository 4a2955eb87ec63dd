/*
 * Handles sending a phone verification code and four login paths: SMS code, password, WeChat code
 * and one-click access token. Each public method builds a string map of request parameters on the
 * IO dispatcher, runs the API call through execute, and waits for the wrapped result inside
 * viewModelScope. Outcomes go to two LiveData: one for code sending and one shared by all four
 * login methods, so an observer cannot tell which path produced a value. A successful login also
 * hands the returned data to UserInfoManager and posts a MainThreadEvent on the default EventBus.
 * Failures and errors set false and show a toast, and errors also log the throwable message.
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
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadEvent

class LoginViewModel : BaseViewModel<BaseRepository<*>>() {
    //登录结果
    private val loginResult = MutableLiveData<Boolean>()
    /**
     * Read-only view that the UI observes. Every login method writes to it, so a true or false
     * here means only that the most recent login attempt finished.
     */
    val loginResultLiveData: LiveData<Boolean> = loginResult

    //发送验证码结果
    private val sendCodeResult = MutableLiveData<Boolean>()
    /**
     * This is true only when the result is Result.Success. Failure and Error both set false.
     */
    val sendCodeResultLiveData: LiveData<Boolean> = sendCodeResult

    //发送验证码
    fun doSendCode(phone: String){
        viewModelScope.launch {
            // The async block is awaited immediately. The coroutine suspends until the request
            // finishes, and the map building and network call run off the main thread. Execution
            // then resumes on viewModelScope's main dispatcher, which setting LiveData.value below
            // requires.
            val result = async(Dispatchers.IO){
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["mobile"] = phone

                execute {
                    getApi().sendMobileCode(hashMap)
                }
            }.await()

            // Failure carries a server message that is shown directly in a toast. Error carries a
            // throwable, which is logged, and a fixed toast is shown instead.
            when(result){
                is Result.Success -> {
                    //发送成功
                    sendCodeResult.value = true
                }
                is Result.Failure -> {
                    sendCodeResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    sendCodeResult.value = false
                    // The throwable message can be null, so an empty string is logged in that
                    // case.
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    //短信验证码登录
    fun doSmsLogin(phone: String, code: String){
        viewModelScope.launch {
            val result = async(Dispatchers.IO){

                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["mobile"] = phone
                hashMap["verifyCode"] = code

                execute {
                    getApi().doMobileLogin(hashMap)
                }
            }.await()

            when(result){
                is Result.Success -> {
                    //登录成功
                    UserInfoManager.loginSuccess(result.data)
                    // User info is stored before the event is posted and before the LiveData is
                    // set. Each login path posts its own integer: 0 for WeChat, 1 for SMS, 2 for
                    // password and 3 for one-click.
                    EventBus.getDefault().post(MainThreadEvent(1))
                    loginResult.value = true
                }
                is Result.Failure -> {
                    loginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    loginResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    //手机号密码登录
    fun doPasswordLogin(phone: String, password: String){
        viewModelScope.launch {
            val result = async(Dispatchers.IO){
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["mobile"] = phone
                hashMap["password"] = password

                execute {
                    // This has the same parameter shape as SMS login, but uses a "password" key in
                    // place of "verifyCode".
                    getApi().doLoginPasswordLogin(hashMap)
                }
            }.await()

            when(result){
                is Result.Success -> {
                    //登录成功
                    UserInfoManager.loginSuccess(result.data)
                    EventBus.getDefault().post(MainThreadEvent(2))
                    loginResult.value = true
                }
                is Result.Failure -> {
                    loginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    loginResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    //微信登录
    fun loginByWeChat(code: String){
        viewModelScope.launch {
            val result = async(Dispatchers.IO){
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["code"] = code
                // Only the WeChat path adds the device id and channel to the request alongside the
                // code.
                hashMap["deviceId"] = UserInfoManager.getDeviceId()
                hashMap["realChannel"] = ChannelUtil.getRealChannel()

                execute {
                    getApi().doBindWechat(hashMap)
                }
            }.await()

            when(result){
                is Result.Success -> {
                    //登录成功
                    UserInfoManager.loginSuccess(result.data)
                    // WeChat login posts 0, which differs from the 1, 2 and 3 posted by the other
                    // login paths.
                    EventBus.getDefault().post(MainThreadEvent(0))
                    loginResult.value = true
                }
                is Result.Failure -> {
                    loginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    loginResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    //一键登录
    fun doOneClickLogin(accessToken: String){
        viewModelScope.launch {
            val result = async(Dispatchers.IO){
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["accessToken"] = accessToken

                execute {
                    // One-click login sends only the access token. No phone number is passed, even
                    // though the API call used is doMobileCodeLogin.
                    getApi().doMobileCodeLogin(hashMap)
                }
            }.await()

            when(result){
                is Result.Success -> {
                    //登录成功
                    UserInfoManager.loginSuccess(result.data)
                    EventBus.getDefault().post(MainThreadEvent(3))
                    loginResult.value = true
                }
                is Result.Failure -> {
                    loginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    loginResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }
}
