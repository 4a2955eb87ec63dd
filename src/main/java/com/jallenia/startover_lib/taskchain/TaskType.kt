package com.jallenia.startover_lib.taskchain

/** Steps of the start-up task chain: interstitial ads and the screens' own dialogs. */
enum class TaskType {
    INTERSTITIAL_1,
    INTERSTITIAL_2,
    INTERSTITIAL_3,
    PRIVACY,
    CUSTOM_1;

    val isInterstitial: Boolean
        get() = this == INTERSTITIAL_1 || this == INTERSTITIAL_2 || this == INTERSTITIAL_3
}
