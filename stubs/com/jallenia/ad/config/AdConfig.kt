// Stand-in for the ad library's configuration types (com.jallenia.ad.config): plain holders of what the app hands in.
package com.jallenia.ad.config

import android.content.Context

/** Gives the ad SDK the id of the signed-in user. */
interface AdCfgInject {
    fun getUserId(ctx: Context): String
}

class SplashAdConfig(
    val adId: String,
    val maxShowTimes: Int,
    val intervalSeconds: Int,
    val adType: Int,
    val hotSplashActivity: Class<*>,
    val coldSplashActivity: Class<*>,
    val timeoutSeconds: Long
)

class RewardVideoAdConfig(val adId: String, val adType: Int, val intervalSeconds: Int)

class InterstitialAdConfig(val adId: String, val adType: Int, val intervalSeconds: Int)

class FeedAdConfig(val adId: String, val maxShowTimes: Int, val intervalSeconds: Int)

class FullAdConfig(val adId: String, val adType: Int, val intervalSeconds: Int)

class AdConfig(
    val appId: String,
    val appName: String,
    val channel: String,
    val version: String,
    val productId: String,
    val isAgreePrivacy: Boolean,
    val userIdProvider: AdCfgInject?,
    val categoryId: String,
    val adSdkType: Int,
    val splashAdConfig: SplashAdConfig?,
    val rewardVideoAdConfig: RewardVideoAdConfig?,
    val interstitialAdConfig: InterstitialAdConfig?,
    val feedAdConfig: FeedAdConfig?,
    val fullAdConfig: FullAdConfig?,
    val startoverEnabled: Boolean = false,
    val startoverPending: Boolean = false,
    val startoverForced: Boolean = false,
    val startoverMode: Int = 0,
    val startoverTag: String = "",
    val startoverCount: String = "0"
)
