/*
 * Robolectric tests walk through the start of the app: the splash screen's agreement dialog, the
 * tourist login against a local ReplacementServer, and the main screen's tabs, notification intent
 * and back key. Each test starts a server and logs out first, so no token is held at the start.
 * Teardown shuts the server down and clears the api.base.url property, which one test sets. Dialog
 * buttons are found by exact TextView text in a depth-first search of the view tree. The main
 * looper is idled after each click so that posted work runs.
 */
package com.jallenia.calendar.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.viewpager2.widget.ViewPager2
import com.cshzm.hchinesecalendar.R
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.calendar.fragment.ZyCalendarFragment
import com.jallenia.calendar.ui.my.fragment.MyFragment
import com.jallenia.calendar.ui.plan.fragment.PlanFragment
import com.jallenia.calendar.ui.splash.SplashActivity
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment
import com.jallenia.server.ReplacementServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The program's start: splash, agreement, tourist login, the main screen's tabs and its back key. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Nullable because the login-failure test shuts the server down and later starts a new one.
     * tearDown shuts down whichever server is current.
     */
    private var server: ReplacementServer? = null

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        UserInfoManager.loginOut()
    }

    @After
    fun tearDown() {
        server?.shutdown()
        // Clears the address override so it does not carry into later tests.
        System.clearProperty("api.base.url")
    }

    /**
     * Only the latest dialog counts, and only while it is showing, so a dismissed agreement dialog
     * is not taken for the retry dialog.
     */
    private fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun click(root: View, text: String) {
        // Depth-first search that returns the first TextView whose text equals the given text
        // exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = find(root) ?: error("no '$text' on screen")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Peeks without consuming, so `await` can call it repeatedly.
     */
    private fun nextStarted(activity: Activity): String? =
        shadowOf(activity).peekNextStartedActivity()?.component?.className

    @Test
    fun firstStartShowsTheAgreementAndAgreeingLogsInAsTouristAndOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await("agreement dialog") { showing() != null }
        // The flag must be false before agreeing and true right after, showing that the click
        // stores it.
        assertFalse(CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false))
        click(showing()!!.window!!.decorView, "同意")
        assertTrue(CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false))
        await("MainActivity started") { nextStarted(splash) == MainActivity::class.java.name }
        assertTrue(UserInfoManager.hasToken())
        // The token must also be known to the server's store, not only saved on the device.
        assertNotNull(server!!.store.byToken(UserInfoManager.getToken()))
    }

    @Test
    fun loginFailureShowsTheRetryDialogAndTheRetrySucceeds() {
        server!!.shutdown()
        // With the server down and the base address pointed at port 1 on the local host, the login
        // after agreeing must fail and bring up the retry dialog.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await("agreement dialog") { showing() != null }
        click(showing()!!.window!!.decorView, "同意")
        await("retry dialog") { showing()?.window?.decorView?.let { hasText(it, "重试") } == true }
        // A new server is started before retry is tapped, and the retry must then reach
        // MainActivity.
        server = ReplacementServer.start()
        click(showing()!!.window!!.decorView, "重试")
        await("MainActivity after the retry") { nextStarted(splash) == MainActivity::class.java.name }
        assertTrue(UserInfoManager.hasToken())
    }

    /**
     * Same depth-first search as click's find, but it only reports whether the text is present.
     */
    private fun hasText(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).any { hasText(g.getChildAt(it), text) } } ?: false)

    @Test
    fun mainScreenHasFourTabsThatEachShowTheirPageAndBackTwiceExits() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hasText(main.window.decorView, "日历"))
        val kinds: List<Class<*>> = listOf(ZyCalendarFragment::class.java, WeatherContainerFragment::class.java,
            PlanFragment::class.java, MyFragment::class.java)
        // Visits tabs 1, 2 and 3, then returns to 0, so each switch moves away from the previous
        // tab.
        for (i in listOf(1, 2, 3, 0)) {
            main.selectTab(i)
            shadowOf(Looper.getMainLooper()).idle()
            // A tab counts as shown when a resumed fragment of the expected class is present.
            val shown = (main as FragmentActivity).supportFragmentManager.fragments
                .filter { it.isResumed }.map<androidx.fragment.app.Fragment, Class<*>> { it.javaClass }
            assertTrue("tab $i shows ${kinds[i].simpleName}: $shown", kinds[i] in shown)
        }
        // the weather notification's tap and the city screens bring this one up, not a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.packageManager.getActivityInfo(main.componentName, 0).launchMode)
        // the weather notification's tap brings the weather tab up
        controller.newIntent(Intent().putExtra("listen_weather", true))
        shadowOf(Looper.getMainLooper()).idle()
        // Page 1 of the main pager is the weather tab, matching kinds[1].
        assertEquals(1, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        main.selectTab(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the device has been up a while
        // The first back press only shows the toast and leaves the activity open. A second press
        // right after finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
