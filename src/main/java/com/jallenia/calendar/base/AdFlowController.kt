package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.config.ProjectConfig

/**
 * Runs a screen's ads through the ad library. Members see none: no feed or interstitial starts
 * (no callback runs) and a reward is granted at once.
 */
class AdFlowController {
    private var activity: FragmentActivity? = null
    private var bridge: SQAdBridge? = null

    fun attach(activity: FragmentActivity) {
        this.activity = activity
        this.bridge = SQAdBridge(activity)
    }

    private fun adsOn(): Boolean = ProjectConfig.config.isNotMember()

    fun showInterstitialAd(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        val act = activity ?: return
        if (!adsOn()) return
        // Each callback is posted to the UI thread, so callers can touch views from it.
        bridge!!.startInterstitial(
            act,
            { act.runOnUiThread { onLoaded() } },
            { act.runOnUiThread { onShow() } },
            { act.runOnUiThread { onClose() } }
        )
    }

    fun showFeedAd(
        adContainer: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        preload: Boolean,
        refresh: Boolean
    ) {
        val act = activity ?: return
        if (!adsOn()) return
        bridge!!.startFeed(act, adContainer, listener, from, preload, refresh)
    }

    /** always follows inValid or onReward, never onShow alone. */
    fun showRewardAd(showLoading: Boolean, onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit) {
        if (!adsOn()) {
            onReward()
            always()
            return
        }
        val act = activity ?: return
        bridge!!.startRewardVideo(
            act,
            {},
            {
                inValid()
                always()
            },
            {
                onReward()
                always()
            },
            showLoading
        )
    }
}
