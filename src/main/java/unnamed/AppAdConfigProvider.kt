/*
 * Supplies channel, version, ids and consent to the startover library. Channel and version come
 * from AppInfo, and privacy consent comes from a cached preference. createAdConfig bundles these
 * with fixed ad ids and the current StartoverManager state into one AdConfig.
 */
package unnamed

import android.content.Context
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.ui.splash.FrontActivity
import com.jallenia.calendar.ui.splash.SplashActivity
import com.jallenia.startover_lib.StartoverConfigProvider
import com.jallenia.startover_lib.StartoverManager
import com.qq.e.R

class AppAdConfigProvider : StartoverConfigProvider {
    /**
     * Unwraps realChannel's current value, whereas getChannel returns AppInfo.channel directly.
     */
    override fun getRealChannel(): String {
        return AppInfo.realChannel.value
    }

    override fun getChannel(): String {
        return AppInfo.channel
    }

    override fun getVersion(): String {
        return AppInfo.version
    }

    /**
     * Every input is read at call time, so the AdConfig is a snapshot: a later change in consent
     * or startover state is not seen until this is called again. Channel, version, product and
     * category come through the overridable getters below, so changing one of them also changes
     * the config.
     */
    override fun createAdConfig(context: Context): AdConfig {
        return AdConfig(
            appId = "YOUR_AD_APP_ID",
            appName = context.getString(R.string.app_name),
            channel = getChannel(),
            version = getVersion(),
            productId = getProductId(),
            isAgreePrivacy = hasShownAgreement(),
            userIdProvider = AdUserIdProvider(),
            categoryId = getCategoryId(),
            adSdkType = 1,
            splashAdConfig = SplashAdConfig(
                "YOUR_SPLASH_AD_ID",
                Int.MAX_VALUE,
                0,
                1,
                FrontActivity::class.java,
                SplashActivity::class.java,
                10L
            ),
            rewardVideoAdConfig = RewardVideoAdConfig(
                "YOUR_REWARD_VIDEO_AD_ID",
                1,
                0
            ),
            interstitialAdConfig = InterstitialAdConfig(
                "YOUR_INTERSTITIAL_AD_ID",
                1,
                0
            ),
            feedAdConfig = FeedAdConfig(
                "YOUR_FEED_AD_ID",
                Int.MAX_VALUE,
                0
            ),
            fullAdConfig = FullAdConfig(
                "",
                1,
                0
            ),
            startoverEnabled = StartoverManager.isStartoverEnabled(),
            startoverPending = StartoverManager.isStartoverPending(),
            startoverForced = StartoverManager.isStartoverForced(),
            startoverMode = StartoverManager.getStartoverMode(),
            startoverTag = StartoverManager.getStartoverTag(),
            startoverCount = StartoverManager.getStartoverCount().toString()
        )
    }

    /**
     * Defaults to false, so consent counts as not given until the has_show_agreement preference is
     * stored as true.
     */
    override fun hasShownAgreement(): Boolean {
        return CacheUtil.getSharedPreferencesBoolean(
            "has_show_agreement",
            false
        )
    }

    /**
     * Returned only here, because createAdConfig passes its own appId rather than this key.
     */
    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }

    /**
     * Also passed as productId in createAdConfig, just as getCategoryId is passed as categoryId.
     */
    override fun getProductId(): String {
        return "100015"
    }

    override fun getCategoryId(): String {
        return "57"
    }
}
