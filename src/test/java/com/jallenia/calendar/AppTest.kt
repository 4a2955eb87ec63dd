/*
 * Robolectric tests of the application class across three flows: the start-up sequence that
 * StartOverManager drives with its agreement gate, the buy-VIP dialog that follows counted
 * interstitial closes, and the hot-start splash after a return from the background. Stored flags
 * steer each flow: the agreement boolean in shared preferences and a saved MMKV key. The outcome
 * is read from the recorded splash callbacks and from Robolectric's dialog and activity shadows.
 * The main looper is idled after each close so that posted work runs before anything is checked.
 */
package com.jallenia.calendar

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.jallenia.ad.SQAdManager
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.calendar.ui.splash.FrontActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.startover_lib.StartOverManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.BuyAdVipDialog
import unnamed.LifecycleCallbacks

/** The application as the manifest names it: each test gets a new one in the same JVM. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The cast fails if the manifest names any class other than App.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Each callback appends its tag here, so asserting the whole list checks both which callbacks
     * ran and in what order.
     */
    private val calls = ArrayList<String>()
    private val splash = object : LifecycleCallbacks {
        override fun onSplashStart() { calls.add("start") }
        override fun onSplashStop() { calls.add("stop") }
        override fun onSplashPause() { calls.add("pause") }
        override fun onAgreementNeeded() { calls.add("agreement") }
    }

    @Test
    fun startsAndRunsTheStartUpFlowAgreementFirst() {
        assertSame(app, ProjectConfig.config)
        assertTrue(ProjectConfig.getConfig().isNotMember)
        // No agreement flag is stored yet, so the flow is expected to stop at the agreement
        // request without starting the splash.
        StartOverManager.start(app, splash)
        assertEquals(listOf("agreement"), calls)
        assertFalse(app.hasShownAgreement())

        // Storing the flag mirrors accepting the agreement; onAgreed then runs the splash start
        // and stop, and the ad library is expected to be initialised.
        CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
        StartOverManager.onAgreed(app, splash)
        assertEquals(listOf("agreement", "start", "stop"), calls)
        assertTrue(SQAdManager.isInitialized())
        // A later start with the agreement stored goes straight to the splash.
        StartOverManager.start(app, splash)
        assertEquals(listOf("agreement", "start", "stop", "start", "stop"), calls)
    }

    @Test
    fun buyDialogComesAfterTwoCountedInterstitialsOnceADay() {
        Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("url", "about:blank")).setup()
        MMKVUtil.save("isOneSign_KEY", true)
        // Each increase-then-close pair counts one interstitial; after the first pair the looper
        // is idled and no dialog exists yet.
        app.increaseInterstitialCount()
        app.interstitialClose()
        ShadowLooper.idleMainLooper()
        assertEquals(null, ShadowDialog.getLatestDialog())

        app.increaseInterstitialCount()
        app.interstitialClose()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is BuyAdVipDialog && dialog.isShowing)
        dialog.dismiss()

        // A third close finds the dismissed dialog as the latest one and it stays hidden, so the
        // dialog is not shown a second time on the same day.
        app.increaseInterstitialCount()
        app.interstitialClose()
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun backFromTheBackgroundTheHotStartSplashOpensAndClosesWithoutAnAd() {
        CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
        val blank = Intent().putExtra("url", "about:blank")
        // a screen started before the ad library (the splash) stops once the next is up: not the background
        val first = Robolectric.buildActivity(WebViewActivity::class.java, blank).setup()
        StartOverManager.start(app, splash)
        val next = Robolectric.buildActivity(WebViewActivity::class.java, blank).setup()
        // Each stop here comes after another screen is already up, which is a handoff between
        // screens, so no splash may be started.
        first.pause().stop()
        next.pause()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, blank).setup()
        next.stop()
        assertEquals(null, shadowOf(page.get()).nextStartedActivity)
        // Now the only screen stops and starts again with nothing else visible, which counts as a
        // return from the background and starts FrontActivity.
        page.pause().stop().start()
        val hot = shadowOf(page.get()).nextStartedActivity
        assertEquals(FrontActivity::class.java.name, hot.component!!.className)
        // Built from that intent, the hot-start splash is expected to finish itself during setup
        // without showing an ad.
        assertTrue(Robolectric.buildActivity(FrontActivity::class.java, hot).setup().get().isFinishing)
    }
}
