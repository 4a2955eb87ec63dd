/*
 * Contract for showing feed, rewarded-video and interstitial ads. Every parameter after the first
 * has a default, so callers pass only what they use.
 */
package unnamed

import android.view.ViewGroup
import com.jallenia.ad.listener.FeedAdListener

interface AdLauncher {
     fun adStartFeed(
        container: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        showClose: Boolean = true,
        fullScreen: Boolean = false
    )

     /**
      * Each callback defaults to a no-op, so events a caller does not handle are simply ignored.
      */
     fun startRewardVideoAD(
        isNeedShutTime: Boolean = false,
        showCallBack: () -> Unit = { },
        rewardCallBack: () -> Unit = {},
        onError: () -> Unit = { },
        closeCallBack: () -> Unit = { },
        needTransformation: Boolean = false
    )

    /**
     * 开始插屏
     */
     fun adStartInterstitial(
        showCallBack: () -> Unit = {},
        closeCallBack: () -> Unit = {},
        onLoaded: () -> Unit = {}
    )
}
