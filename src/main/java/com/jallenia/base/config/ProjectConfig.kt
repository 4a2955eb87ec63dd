package com.jallenia.base.config

import android.app.Application
import com.jallenia.base.data.net.tokenProvider
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.tencent.mmkv.MMKV

/** Holds the application's [Config]; [init] runs first in the application's onCreate. */
object ProjectConfig {
    private var mConfig: Config? = null

    val config: Config
        get() = mConfig ?: error("ProjectConfig.init was not called")

    @JvmName("obtainConfig")
    fun getConfig(): Config = config

    /** [application] must implement [Config]. */
    @JvmStatic
    fun init(application: Application) {
        mConfig = application as Config
        Utils.init(application)
        MMKV.initialize(application)
        // Every server call carries the stored login's token.
        tokenProvider = { UserInfoManager.getToken() }
    }
}
