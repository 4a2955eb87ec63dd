package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.config.ProjectConfig

/**
 * Ad entry points of the screens. Implemented by AdBaseActivity and the ad fragments, which hand
 * the calls to their [AdFlowController]; the companion serves code that only holds an activity.
 */
interface AdHelper {

    fun showInterstitialAd(onShow: () -> Unit = {}, onClose: () -> Unit = {}, onLoaded: () -> Unit = {})

    fun showFeedAd(
        adContainer: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        preload: Boolean = false,
        refresh: Boolean = false
    )

    fun showRewardAd(
        showLoading: Boolean = true,
        onReward: () -> Unit = {},
        inValid: () -> Unit = {},
        always: () -> Unit = {}
    )

    /**
     * Splash ad into [container]; [startApp] runs when it closes, and at once when the ad SDK is
     * not initialised yet or the user is a member.
     */
    fun showSplashAd(activity: FragmentActivity, container: ViewGroup, startApp: () -> Unit) {
        val config = ProjectConfig.config
        if (!config.adIsInitialized() || !config.isNotMember()) {
            startApp()
            return
        }
        SQAdBridge(activity).startColdLaunchSplash(activity, container, onClose = startApp)
    }

    /** Reward-video gate: [onRewardSuccess] once the reward is earned, [onFailed] when it is not. */
    fun withAdGate(onRewardSuccess: () -> Unit, onFailed: () -> Unit = {}) =
        showRewardAd(onReward = onRewardSuccess, inValid = onFailed)

    /** Reward video, then [onSuccess] once the reward is earned. */
    fun runWithAd(onSuccess: () -> Unit) = showRewardAd(onReward = onSuccess)

    /** The screen's own banner; a screen without one shows nothing. */
    fun showAd() {}

    companion object {
        private fun helper(activity: FragmentActivity): AdHelper? = activity as? AdHelper

        /** Interstitial; [onClose] runs when it closes (at once when the activity has no ads). */
        fun showInsertAd(activity: FragmentActivity, onClose: () -> Unit) {
            helper(activity)?.showInterstitialAd(onClose = onClose) ?: onClose()
        }

        /** Banner into [container], shown as the feed ad; it stays empty when the ad library fills none. */
        fun showBannerAd(activity: FragmentActivity, container: ViewGroup) {
            showFeedAd(activity, container)
        }

        fun showBanner(activity: FragmentActivity, container: ViewGroup) {
            showBannerAd(activity, container)
        }

        fun showFeedAd(
            activity: FragmentActivity,
            containerView: ViewGroup,
            listener: FeedAdListener? = null,
            isAutoFallbackToTemplate: Boolean = false
        ) {
            helper(activity)?.showFeedAd(containerView, listener)
                ?: SQAdBridge(activity).startFeed(activity, containerView, listener)
        }

        /**
         * Reward video: [adSuccess] (or [onRewarded]) runs once the reward is earned, [adClose]
         * when the video ends without one. A member ([isVip]) gets the reward at once.
         */
        fun showRewardAd(
            activity: FragmentActivity,
            isVip: Boolean = false,
            adSuccess: () -> Unit = {},
            adClose: () -> Unit = {},
            onRewarded: () -> Unit = adSuccess
        ) {
            if (isVip) {
                onRewarded()
                return
            }
            helper(activity)?.showRewardAd(true, onRewarded, adClose)
                ?: SQAdBridge(activity).startRewardVideo(activity, {}, adClose, onRewarded)
        }

        /** Reward video that unlocks [onReward]. */
        fun showAd(activity: FragmentActivity, onReward: () -> Unit) {
            showRewardAd(activity, onRewarded = onReward)
        }

        /** Reward video, then [success] once it is earned. */
        fun showAdThen(activity: FragmentActivity, success: () -> Unit) {
            showRewardAd(activity, onRewarded = success)
        }

        /** After a member change; the ad library keeps no loaded ad between screens, so nothing is dropped. */
        @Suppress("UNUSED_PARAMETER")
        fun reloadAds(activity: FragmentActivity) = Unit
    }
}
