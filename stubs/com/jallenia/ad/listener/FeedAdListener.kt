// Stand-in for the ad library's feed-ad listener (com.jallenia.ad.listener.FeedAdListener): every event has an empty default.
package com.jallenia.ad.listener

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

interface FeedAdListener {
    fun onBeforeAdRequest(state: Int) {}
    fun onRequestExceedLimit(limit: Int) {}
    fun onAdPeekFromPool() {}
    fun onSingleLoaded(ad: TTFeedAd) {}
    fun onLocalSingleLoaded(view: View) {}
    fun onAdLoadedFail() {}
    fun onRenderSuccess(adView: View) {}
    fun onRenderFail(view: View) {}
    fun onAdShow() {}
    fun onAdClick() {}
    fun onDislike() {}
}
