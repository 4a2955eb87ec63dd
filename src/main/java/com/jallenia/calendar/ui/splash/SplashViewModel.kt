/*
 * Performs the guest login for the splash screen. It sends the device id, device model and real
 * channel to the tourist-registration API, stores a successful result through UserInfoManager, and
 * reports the outcome through the caller's callbacks. A flag prevents overlapping requests.
 */
package com.jallenia.calendar.ui.splash

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.jallenia.ad.util.LogUtil
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.util.ChannelUtil

class SplashViewModel : BaseViewModel<BaseRepository<*>>() {
    private val appConfigLiveData: MutableLiveData<AppConfigBean> = MutableLiveData()
    private val loginResultLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val messageLiveData:MutableLiveData<String> = MutableLiveData()

    private var isLoggingIn = false

    fun login(onSuccess: ()-> Unit, onFail: ()-> Unit) {
        // A call made while a request is in flight returns at once, and neither of its callbacks
        // ever runs.
        if (isLoggingIn) {
            return
        }
        isLoggingIn = true
        launch({
            val params = HashMap<String, String>()
            params["deviceId"] = UserInfoManager.getDeviceId()
            params["model"] = Build.MODEL
            params["realChannel"] = ChannelUtil.getRealChannel()
            execute {
                api.doRegisterTourist(params)
            }
        }, { loginInfo: Result<LoginInfoModel> ->
            isLoggingIn = false
            if (loginInfo is Result.Success) {
                // The login data is stored before onSuccess runs, so the caller's next steps come
                // after the store.
                UserInfoManager.loginSuccess(loginInfo.data)
                onSuccess()
            } else {
                LogUtil.d("devlog","22222222222222")
                onFail()
            }
        }, {
            // Both non-success paths end in onFail, so the caller handles a failed Result and this
            // path alike.
            isLoggingIn = false
            LogUtil.d("devlog","44444444444444")
            onFail()
        })
    }
}
