package com.jallenia.startover_lib

import android.content.Context
import com.jallenia.ad.config.AdConfig

/** What the start-up flow asks the app about itself. */
interface StartoverConfigProvider {
    fun getRealChannel(): String
    fun getChannel(): String
    fun getVersion(): String
    fun createAdConfig(context: Context): AdConfig
    fun hasShownAgreement(): Boolean
    fun getAppKey(): String
    fun getProductId(): String
    fun getCategoryId(): String
}
