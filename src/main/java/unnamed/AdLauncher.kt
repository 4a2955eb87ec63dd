package unnamed

import android.view.ViewGroup

/**
 * Every parameter has a default, so callers pass only the callbacks they need; omitted ones do
 * nothing.
 */
interface AdLauncher {
     fun adStartFeed(
        container: ViewGroup?,
        adConfig2: AdConfig2? = null,
        tt: String = "",
        showClose: Boolean = true,
        fullScreen: Boolean = false
    )

     fun startRewardVideoAD(
        isNeedShutTime: Boolean = false,
        showCallBack: () -> Unit = { },
        rewardCallBack: () -> Unit = {},
        closeCallBack: () -> Unit = { },
        onError: () -> Unit = { },
        needTransformation: Boolean = false
    )

    /**
     * 开始插屏
     */
     fun adStartInterstitial(
        showCallBack: () -> Unit = {},
        closeCallBack: () -> Unit = {},
        onError: () -> Unit = {}
    )
}
