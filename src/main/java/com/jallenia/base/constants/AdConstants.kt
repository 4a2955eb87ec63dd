/*
 * Keeps mutable, JVM-static interstitial ad state that every caller shares as globals.
 */
package com.jallenia.base.constants

class AdConstants {
    companion object{
        @JvmStatic
        var INTERSTITIAL_TIME = 0L //插屏广告显示时间
        @JvmStatic
        var interstitialAdShowing = false//是否展示广告
        @JvmStatic
        var interstitialAdNumber = 0//插屏广告计数
    }


}
