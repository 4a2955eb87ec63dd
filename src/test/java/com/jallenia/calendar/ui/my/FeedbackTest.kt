package com.jallenia.calendar.ui.my

import android.widget.EditText
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class FeedbackTest : ServerTest() {
    @Test
    fun feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        val account = login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val commit = activity.findViewById<android.view.View>(R.id.commit_button)

        commit.performClick()
        assertEquals("请输入反馈的问题或建议", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_content).setText("希望加上节气提醒")
        commit.performClick()
        clickInDialog("确认")
        await { activity.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        val stored = server.store.feedbacks.single()
        assertEquals("希望加上节气提醒", stored.content)
        assertEquals(account.id, stored.accountId.toString())
        assertTrue(activity.isFinishing)
    }
}
