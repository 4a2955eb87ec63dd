package com.jallenia.calendar.ui.my

import com.cshzm.hchinesecalendar.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.my.activity.UserAccountActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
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
}
