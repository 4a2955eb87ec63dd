// Stand-in for Pangle's feed ad type (com.bytedance.sdk.openadsdk.TTFeedAd); the ad stand-in never fills one.
package com.bytedance.sdk.openadsdk

import android.view.View

interface TTFeedAd {
    val adView: View?
}
