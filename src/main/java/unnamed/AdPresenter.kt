/*
 * Starts feed, rewarded-video and interstitial ads through one SQAdBridge bound to a
 * FragmentActivity. initialize must run before any ad call, because both fields are lateinit and
 * would throw if read unset. Every entry point first checks AdGate.config(): if ads are disabled
 * or blocked, feed and interstitial requests return silently, while rewarded video grants the
 * reward at once. Caller callbacks are wrapped before they reach the bridge, so the caller sees
 * only the events forwarded here.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener

class AdPresenter: AdLauncher {

    /**
     * Set only by initialize; both fields belong to the activity passed there.
     */
    private lateinit var adBridge: SQAdBridge
    private lateinit var activity: FragmentActivity

    override fun adStartFeed(
        feedHolder: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        feedFlag: Boolean,
        extraFeedFlag: Boolean
    ) {
        if (AdGate.config().isEnabled().not()) return

        if (AdGate.config().isBlocked()) return

        // Wraps the caller's listener so that only onSingleLoaded reaches it. Every other event
        // goes to the interface's own implementation and never to the caller.
        val localFeedAdListener = object : FeedAdListener {
            override fun onAdClick() {
                super.onAdClick()
            }

            override fun onAdLoadedFail() {
                super.onAdLoadedFail()
            }

            override fun onAdPeekFromPool() {
                super.onAdPeekFromPool()
            }

            override fun onAdShow() {
                super.onAdShow()
            }

            override fun onBeforeAdRequest(state: Int) {
                super.onBeforeAdRequest(state)
            }

            override fun onDislike() {
                super.onDislike()
            }

            override fun onLocalSingleLoaded(view: View) {
                super.onLocalSingleLoaded(view)
            }

            override fun onRenderFail(view: View) {
                super.onRenderFail(view)
            }

            override fun onRenderSuccess(view: View) {
                super.onRenderSuccess(view)
            }

            override fun onRequestExceedLimit(limit: Int) {
                super.onRequestExceedLimit(limit)
            }

            override fun onSingleLoaded(ad: TTFeedAd) {
                super.onSingleLoaded(ad)
                // A loaded ad whose adView is null is dropped, so the caller only gets ads it can
                // place in feedHolder.
                if (ad.adView != null) {
                    listener?.onSingleLoaded(ad)
                }
            }
        }

        adBridge.startFeed(
            activity,
            feedHolder,
            localFeedAdListener,
            from,
            feedFlag,
            extraFeedFlag
        )

    }

    override fun startRewardVideoAD(
        rewardFlag: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        extraFlag: Boolean
    ) {
        // With ads disabled or blocked, the user still gets the reward: onReward, then always,
        // with no video shown.
        if (AdGate.config().isEnabled().not()) {
            onReward.invoke()
            always.invoke()
            return
        }

        if (AdGate.config().isBlocked()) {
            onReward.invoke()
            always.invoke()
            return
        }

        // The bridge takes the lambdas by position: show, then invalid, then reward. Both end
        // paths call always after their own callback, so always runs once per ending the bridge
        // reports.
        adBridge.startRewardVideo(
            activity,
            {
                onShow.invoke()
            },
            {
                inValid.invoke()
                always.invoke()
            },
            {
                onReward.invoke()
                always.invoke()
            },
            rewardFlag,
        )
    }

    override fun adStartInterstitial(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        if (AdGate.config().isEnabled().not()) return

        if (AdGate.config().isBlocked()) return

        // The bridge's callbacks may arrive off the main thread, so each is posted with
        // runOnUiThread before calling the caller's lambda, which may touch views.
        adBridge.startInterstitial(
            activity,
            {
                activity.runOnUiThread {
                    onLoaded()
                }
            },
            {
                activity.runOnUiThread {
                    onShow()
                }
            },
            {
                activity.runOnUiThread {
                    onClose()
                }
            },
        )
    }

    /**
     * Must be called before any ad method. Calling it again replaces both the activity and the
     * bridge.
     */
    fun initialize(activity: FragmentActivity) {
        this.activity = activity
        this.adBridge = SQAdBridge(activity)
    }

}
