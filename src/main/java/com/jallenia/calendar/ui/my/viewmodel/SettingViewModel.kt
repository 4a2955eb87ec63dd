/*
 * Builds the rows for a settings screen and runs two account requests whose outcome goes to one
 * shared boolean LiveData. doGetItemList picks one of four fixed row sets by build flag on an IO
 * coroutine, then publishes it to items. cancelLogin and doLoginOut each send a request with an
 * empty parameter map on IO. On success they pass the returned data to
 * UserInfoManager.loginSuccess and post true to loginResult; on failure or error they post false
 * and show a toast. Because both calls write loginResult, an observer cannot tell which call
 * produced a value.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.AppInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.my.adapter.SettingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.BuildFlags

class SettingViewModel : BaseViewModel<BaseRepository<*>>() {
    // 私有可变LiveData，用于存储设置项列表
    private val mutableItems = MutableLiveData<List<SettingModel>>()
    // 公共不可变LiveData，供外部观察
    val items: LiveData<List<SettingModel>> = mutableItems

    /**
     * Shared by cancelLogin and doLoginOut: true after a successful response, false after a
     * Failure or Error.
     */
    private val mutableLoginResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = mutableLoginResult

    /**
     * 加载设置项列表
     */
    fun doGetItemList(context: Context) {
        // The coroutine lives in viewModelScope, so it is cancelled when the view model is
        // cleared. The list is built on IO, and await resumes on the launching dispatcher, where
        // assigning LiveData.value is allowed.
        viewModelScope.launch {
            // 在IO线程中创建设置项列表
            val itemList = async(Dispatchers.IO) {
                val list = ArrayList<SettingModel>()
                // Flags are checked in order and the first true one wins, so if two flags are
                // true, A takes precedence over B and B over C. The else branch covers builds with
                // no flag set.
                when {
                BuildFlags.isVariantA() -> {
                    list.add(SettingModel("隐私条款", SettingModel.TYPE_PRIVATE, "", floatArrayOf(11f, 11f, 0f, 0f)))
                    list.add(SettingModel("用户协议", SettingModel.TYPE_USER, "", floatArrayOf(0f, 0f, 0f, 0f)))
                    list.add(SettingModel("建议反馈", SettingModel.TYPE_FEEDBACK, "", floatArrayOf(0f, 0f, 11f, 11f)))
                    // This row uses SettingModel's shorter constructor form, without the string
                    // and float array passed above.
                    list.add(SettingModel("联系我们", SettingModel.TYPE_QQ))
                }

                // Variant B is the only set with a version row, filled from AppInfo.version, and
                // it has just two rows instead of four.
                BuildFlags.isVariantB() -> {
                    list.add(
                        SettingModel(
                            "版本号",
                            SettingModel.TYPE_VERSION,
                            AppInfo.version,
                            floatArrayOf(11f, 11f, 0f, 0f)
                        )
                    )
                    list.add(SettingModel("联系客服", SettingModel.TYPE_QQ))
                }

                BuildFlags.isVariantC() -> {
                    list.add(SettingModel("隐私条款", SettingModel.TYPE_PRIVATE, "", floatArrayOf(11f, 11f, 0f, 0f)))
                    list.add(SettingModel("用户协议", SettingModel.TYPE_USER, "", floatArrayOf(0f, 0f, 0f, 0f)))
                    list.add(SettingModel("建议反馈", SettingModel.TYPE_FEEDBACK, "", floatArrayOf(0f, 0f, 11f, 11f)))
                    list.add(SettingModel("联系客服", SettingModel.TYPE_QQ))
                }

                else -> {
                    list.add(SettingModel("隐私条款", SettingModel.TYPE_PRIVATE, "", floatArrayOf(11f, 11f, 0f, 0f)))
                    list.add(SettingModel("用户协议", SettingModel.TYPE_USER, "", floatArrayOf(0f, 0f, 0f, 0f)))
                    list.add(SettingModel("建议反馈", SettingModel.TYPE_FEEDBACK, "", floatArrayOf(0f, 0f, 11f, 11f)))
                    list.add(SettingModel("客服QQ", SettingModel.TYPE_QQ))
                }
            }
            // 返回设置项列表
            list
        }.await()

        // 更新LiveData
        mutableItems.value = itemList
    }
  }

    fun cancelLogin() {
        viewModelScope.launch {
            //请求一下登录注销接口
            val registerResultState = async(Dispatchers.IO){
                // The awaited value is matched against Result below, so the request outcome
                // arrives as Success, Failure or Error.
                execute {
                    val params = HashMap<String, String>()
                    api.cancelLogin(params)
                }
            }
            when (val result = registerResultState.await()) {
                is Result.Success -> { // 分支 1：请求成功
                    // The response data is handed to loginSuccess here too, so this call also
                    // updates the stored user info.
                    UserInfoManager.loginSuccess(result.data)
                    mutableLoginResult.value = true

                }
                is Result.Failure -> { // 分支 2：请求失败
                    mutableLoginResult.value = false
                    // Failure carries a message of its own, and it is shown to the user as is.
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> { // 分支 3：程序/网络错误
                    mutableLoginResult.value = false
                    // A throwable with no message is logged as an empty string, and the user sees
                    // a generic toast.
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")

                }
            }

        }
    }

    fun doLoginOut() {
        viewModelScope.launch {
            //请求游客注册接口
            val registerResultState = async(Dispatchers.IO){
                execute {
                    val params = HashMap<String, String>()
                    // This call sends the tourist registration request, and the result is handled
                    // the same way as in cancelLogin.
                    api.doRegisterTourist(params)
                }
            }
             when (val result = registerResultState.await()) {
                 is Result.Success -> { // 分支 1：请求成功
                     UserInfoManager.loginSuccess(result.data)
                     mutableLoginResult.value = true

                 }
                 is Result.Failure -> { // 分支 2：请求失败
                     mutableLoginResult.value = false
                     ToastUtil.showShort(result.errorMsg)
                 }

                 is Result.Error -> { // 分支 3：程序/网络错误
                     mutableLoginResult.value = false
                     LogUtil.d("Error", result.throwable.message ?: "")
                     ToastUtil.showShort("数据出现点问题")

                 }
             }

        }
    }
}
