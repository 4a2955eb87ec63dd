// Stand-in for the ad library's per-activity ad entry (com.jallenia.ad.SQAdBridge): no ad ever fills, so each call ends the way a failed or closed ad ends.
package com.jallenia.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener

class SQAdBridge(private val activity: FragmentActivity) {

    fun startHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        onClose?.invoke()
    }

    fun startColdLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        onClose?.invoke()
    }

    /** The feed stays empty: the container is left as it is and the listener hears the failure. */
    fun startFeed(
        activity: FragmentActivity,
        container: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        preload: Boolean = false,
        refresh: Boolean = false
    ) {
        listener?.onAdLoadedFail()
    }

    /** No interstitial loads: it ends as a closed one. */
    fun startInterstitial(
        activity: FragmentActivity,
        onLoaded: () -> Unit,
        onShow: () -> Unit,
        onClose: () -> Unit
    ) {
        onClose()
    }

    /** No video plays, so no reward, unless a test asked for rewards (SQAdManager.setGrantRewards). */
    fun startRewardVideo(
        activity: FragmentActivity,
        onShow: () -> Unit,
        onInvalid: () -> Unit,
        onReward: () -> Unit,
        rewardFlag: Boolean = false
    ) {
        if (SQAdManager.rewardsGranted()) {
            onShow()
            onReward()
        } else {
            onInvalid()
        }
    }
}
