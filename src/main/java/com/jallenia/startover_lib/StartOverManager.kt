package com.jallenia.startover_lib

import android.app.Application
import com.jallenia.ad.SQAdManager
import unnamed.LifecycleCallbacks

/**
 * The start-up flow: the splash screen calls [start]; without a stored agreement the screen is
 * asked for it ([LifecycleCallbacks.onAgreementNeeded]) and [onAgreed] follows once the user agrees; with
 * it the ad library starts and the screen runs its splash ([LifecycleCallbacks.onSplashStart]),
 * then [LifecycleCallbacks.onSplashStop] tells it start-up is done.
 */
class StartOverManager private constructor() {
    private var callback: StartOverCallback? = null
    private var started = 0

    fun init(application: Application, callback: StartOverCallback) {
        this.callback = callback
    }

    fun isAgreePrivacy(): Boolean = callback?.hasShownAgreement() == true

    fun isPrivacyAgreed(): Boolean = isAgreePrivacy()

    private fun run(application: Application, screen: LifecycleCallbacks) {
        callback?.let { SQAdManager.init(application, it.createAdConfig(application)) }
        screen.onSplashStart()
        screen.onSplashStop()
    }

    companion object {
        @get:JvmName("instance")
        val instance: StartOverManager by lazy { StartOverManager() }

        @JvmStatic
        fun getInstance(): StartOverManager = instance

        @JvmStatic
        fun start(application: Application, screen: LifecycleCallbacks) {
            instance.started++
            if (instance.isAgreePrivacy()) instance.run(application, screen) else screen.onAgreementNeeded()
        }

        @JvmStatic
        fun onAgreed(application: Application, screen: LifecycleCallbacks) {
            instance.run(application, screen)
        }

        /** The splash screen is gone; nothing of it is kept. */
        @JvmStatic
        fun release() = Unit

        @JvmStatic
        fun isStartoverEnabled(): Boolean = instance.callback != null

        /** Waiting for the user's agreement. */
        @JvmStatic
        fun isStartoverPending(): Boolean = !instance.isAgreePrivacy()

        @JvmStatic
        fun isStartoverForced(): Boolean = false

        @JvmStatic
        fun getStartoverMode(): Int = 0

        @JvmStatic
        fun getStartoverTag(): String = ""

        /** Starts of the splash screen in this process. */
        @JvmStatic
        fun getStartoverCount(): Int = instance.started
    }
}

/** The same manager under the spelling the ad configuration uses. */
typealias StartoverManager = StartOverManager
