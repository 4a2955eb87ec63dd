package com.jallenia.calendar

import android.app.Application
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager

/** An application that starts the base layer the way the app's own one does. */
class BaseTestApp : Application(), Config {
    override fun onCreate() {
        super.onCreate()
        ProjectConfig.init(this)
    }

    override fun setIsInitialized() = Unit
    override fun adIsInitialized() = false
    override fun isNotMember() = !UserInfoManager.isMember()
    override fun isDevelop() = false
    override fun isShowDivination() = false
}
