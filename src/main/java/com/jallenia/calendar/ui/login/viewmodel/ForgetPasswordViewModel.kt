/*
 * Handles the forgotten-password screen's requests: sending a verification code to a phone,
 * echoing an account, and resetting a password. Each action launches in viewModelScope, builds a
 * request map, and runs the api call through execute on Dispatchers.IO. Back on the main thread,
 * it turns the Result into a LiveData value for the screen to observe. Failure toasts the server's
 * errorMsg, and Error logs the throwable and shows a fixed toast.
 */
package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each result lives in a private MutableLiveData exposed read-only through a LiveData getter, so
 * only this class can set values.
 */
class ForgetPasswordViewModel : BaseViewModel<BaseRepository<*>>() {
    private val accountResultMutable = MutableLiveData<String>()
    val accountResult: LiveData<String>
        get() = accountResultMutable

    private val sendCodeMutable = MutableLiveData<Boolean>()
    val sendCodeResult : LiveData<Boolean>
        get() = sendCodeMutable

    private val resetResultMutable = MutableLiveData<Boolean>()
    val resetResult: LiveData<Boolean>
        get() = resetResultMutable

    /**
     * Posts true only on Result.Success; Failure and Error both post false, so observers cannot
     * tell the two apart from this value.
     */
    fun doSendCode(phone: String){
        viewModelScope.launch {
            // async with an immediate await only moves the call off the main thread; setting value
            // afterwards works because launch resumes on the main dispatcher.
            val result = async (Dispatchers.IO){
                val map = HashMap<String, String>()
                map["mobile"] = phone
                execute {
                    api.sendMobileCode(map)
                }
            }.await()
            when (result) {
                is Result.Success -> {
                    sendCodeMutable.value = true
                }
                is Result.Failure -> {
                    sendCodeMutable.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    sendCodeMutable.value = false
                    // The elvis logs an empty string when the throwable has no message.
                    LogUtil.d("Error", result.throwable.message?:"")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    /**
     * Posts the given account string unchanged to accountResult, without a network request.
     */
    fun doFindAccount(account: String){
        viewModelScope.launch {
            val result = async (Dispatchers.IO){
                return@async account
            }.await()
            accountResultMutable.value = result
        }
    }

    /**
     * Sends the phone, new password and code under the keys mobile, password and verifyCode;
     * results are handled the same way as in doSendCode.
     */
    fun doResetPassword(phone: String, password: String, code: String) {
        viewModelScope.launch {
            val result = async (Dispatchers.IO){
                val map = HashMap<String, String>()
                map["mobile"] = phone
                map["password"] = password
                map["verifyCode"] = code
                execute {
                    api.doLoginResetPassword(map)
                }
            }.await()
            when (result) {
                is Result.Success -> {
                    resetResultMutable.value = true
                }
                is Result.Failure -> {
                    resetResultMutable.value = false
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    resetResultMutable.value = false
                    LogUtil.d("Error", result.throwable.message?:"")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }
}
