package com.jallenia.calendar.ui.almanac

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdManager
import com.jallenia.calendar.ui.almanac.activity.JiemengDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.jallenia.calendar.ui.splash.BaseTestApp

/** Waits (Room answers on its own threads) until [done] holds on the main thread. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun testApp(): Application = RuntimeEnvironment.getApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class JiemengTest {
    @After
    fun noRewards() = SQAdManager.setGrantRewards(false)

    private fun openSnake(): JiemengDetailActivity {
        val intent = Intent(testApp(), JiemengDetailActivity::class.java).putExtra("jiemengId", 10)
        val activity = Robolectric.buildActivity(JiemengDetailActivity::class.java, intent).setup().get()
        await { activity.findViewById<TextView>(R.id.keyword_text).text == "蛇" }
        return activity
    }

    private fun JiemengDetailActivity.locked() = findViewById<View>(R.id.locked_layout).visibility == View.VISIBLE

    @Test
    fun detailStaysLockedUntilARewardThenForTheRestOfTheDay() {
        val first = openSnake()
        assertTrue(first.locked())
        first.findViewById<View>(R.id.like_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.locked())

        SQAdManager.setGrantRewards(true)
        first.findViewById<View>(R.id.like_button).performClick()
        await { !first.locked() }
        assertTrue(first.findViewById<TextView>(R.id.content_text).text.startsWith("梦见蛇"))
        SQAdManager.setGrantRewards(false)

        val again = openSnake()
        await { !again.locked() }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.unlocked_layout).visibility)
    }
}
