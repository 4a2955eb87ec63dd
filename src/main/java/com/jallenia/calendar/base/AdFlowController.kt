package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener
import unnamed.AdPresenter

/**
 * Runs a screen's ads through the ad library ([AdPresenter]). Members see none: no feed or
 * interstitial starts (no callback runs) and a reward is granted at once.
 */
class AdFlowController {
    private val presenter = AdPresenter()
    private var attached = false

    fun attach(activity: FragmentActivity) {
        presenter.initialize(activity)
        attached = true
    }

    fun showInterstitialAd(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        if (attached) presenter.adStartInterstitial(onShow, onClose, onLoaded)
    }

    fun showFeedAd(
        adContainer: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        preload: Boolean,
        refresh: Boolean
    ) {
        if (attached) presenter.adStartFeed(adContainer, listener, from, preload, refresh)
    }

    /** always follows inValid or onReward, never onShow alone. */
    fun showRewardAd(showLoading: Boolean, onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit) {
        if (attached) presenter.startRewardVideoAD(showLoading, {}, onReward, inValid, always, false)
    }
}
