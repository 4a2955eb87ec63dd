package com.jallenia.base.config

import com.jallenia.base.util.Utils

/** Channel and version of this build. */
object AppInfo {
    private const val CHANNEL = "001"

    /** The channel the install came through; starts as the build's channel. */
    class Holder(var value: String)

    val realChannel = Holder(CHANNEL)

    @get:JvmName("channelValue")
    val channel: String
        get() = CHANNEL

    fun getChannel(): String = channel

    @get:JvmName("versionValue")
    val version: String
        get() = runCatching {
            val app = Utils.getApp()
            app.packageManager.getPackageInfo(app.packageName, 0).versionName
        }.getOrNull() ?: "1.0.0"

    fun getVersion(): String = version
}
