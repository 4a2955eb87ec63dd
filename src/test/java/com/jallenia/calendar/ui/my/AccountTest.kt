package com.jallenia.calendar.ui.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import com.jallenia.calendar.ui.my.activity.SettingActivity
import com.jallenia.calendar.ui.my.activity.UserAccountActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LogoutEvent

class AccountTest : ServerTest() {
    private var loggedOutSeen: Boolean? = null

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        loggedOutSeen = UserInfoManager.isLogin()
    }

    private fun logoutFromAccountPage(): UserAccountActivity {
        val activity = Robolectric.buildActivity(UserAccountActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_logout).performClick()
        clickInDialog("退出")
        return activity
    }

    @Test
    fun logoutEndsAsAGuestBeforeTheScreensAreToldAndAFailedOneKeepsTheAccount() {
        EventBus.getDefault().register(this)
        try {
            val account = login("13800000041")
            assertTrue(UserInfoManager.isLogin())
            val page = logoutFromAccountPage()
            await { page.isFinishing }
            assertEquals(false, loggedOutSeen)
            assertFalse(UserInfoManager.isLogin())
            assertTrue(UserInfoManager.getToken() != account.token)

            login("13800000041")
            loggedOutSeen = null
            server.shutdown()
            val stays = logoutFromAccountPage()
            await { ShadowToast.getTextOfLatestToast() == "数据出现点问题" }
            assertFalse(stays.isFinishing)
            assertEquals(null, loggedOutSeen)
            assertTrue(UserInfoManager.isLogin())
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun settingsRowsOpenTheirPagesAndCancellingTheAccountDeletesItOnTheServer() {
        val account = login("13800000042")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.recycle_view)
        await { rows.adapter?.itemCount == 4 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel,
            shadowOf(settings).nextStartedActivity.getStringExtra("url"))
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.tv_cancel).performClick()
        clickInDialog("注销")
        await { !UserInfoManager.isLogin() }
        assertNull(server.store.byToken(account.token!!))
        assertTrue(UserInfoManager.getToken() != account.token)
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
