package com.jallenia.startover_lib

/** The application's side of the start-up flow: its settings and the interstitial count. */
interface StartOverCallback : StartoverConfigProvider {
    /** An interstitial was shown. */
    fun increaseInterstitialCount()

    /** An interstitial was closed. */
    fun interstitialClose()
}
