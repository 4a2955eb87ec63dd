package com.jallenia.calendar.ui.my

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.my.activity.BindPhoneActivity
import com.jallenia.calendar.ui.my.activity.ChangePhoneActivity
import com.jallenia.calendar.ui.my.activity.ChooseCityActivity
import com.jallenia.calendar.ui.my.activity.EditProfileActivity
import com.jallenia.calendar.ui.my.activity.LoginPasswordActivity
import com.jallenia.calendar.ui.my.activity.NicknameActivity
import com.jallenia.calendar.ui.my.activity.NormalCityActivity
import com.jallenia.calendar.ui.my.adapter.EditProfileAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EditProfileTest : ServerTest() {
    private fun tap(activity: Activity, text: String) {
        await { activity.window.decorView.findText(text) != null }
        activity.window.decorView.findText(text)!!.performClick()
    }

    /** Taps profile row [row] and returns the page it opened. */
    private fun <T : Activity> row(profile: EditProfileActivity, row: Int, type: Class<T>): T {
        val rows = profile.findViewById<RecyclerView>(R.id.recycler_view)
        await { (rows.adapter?.itemCount ?: 0) == 10 }
        rows.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return next(profile, type)
    }

    private fun Activity.commit(field: Int, text: String): String? {
        findViewById<EditText>(field).setText(text)
        findViewById<View>(R.id.btn_commit).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun residenceChosenThroughProvinceCityAndDistrictPagesReachesTheProfile() {
        login("13800000031")
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val provinces = row(profile, 4, ChooseCityActivity::class.java)
        tap(provinces, "广东省")
        val cities = next(provinces, NormalCityActivity::class.java)
        tap(cities, "广州市")
        tap(cities, "天河区")

        val rows = profile.findViewById<RecyclerView>(R.id.recycler_view)
        await { (rows.adapter as EditProfileAdapter).data[4].value == "天河区" }
        assertEquals(EditProfileActivity::class.java.name, shadowOf(cities).nextStartedActivity.component!!.className)
    }

    @Test
    fun nicknamePasswordAndPhonePagesRefuseBadInputAndConfirmWhatTheyKeep() {
        login("13800000032")
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val nickname = row(profile, 0, NicknameActivity::class.java)
        assertEquals("请输入昵称", nickname.commit(R.id.et_content, " "))
        nickname.commit(R.id.et_content, "小明")
        await { nickname.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        val password = row(profile, 9, LoginPasswordActivity::class.java)
        assertEquals("请输入6-20位密码", password.commit(R.id.et_password, "12345"))
        password.commit(R.id.et_password, "secret12")
        await { password.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())

        val change = row(profile, 7, ChangePhoneActivity::class.java)
        change.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(change.isFinishing)
        val bind = next(change, BindPhoneActivity::class.java)
        bind.findViewById<EditText>(R.id.et_phone).setText("13800000033")
        bind.findViewById<EditText>(R.id.et_code).setText("12345")
        bind.findViewById<View>(R.id.btn_bind).performClick()
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        bind.findViewById<EditText>(R.id.et_code).setText("123456")
        bind.findViewById<View>(R.id.btn_bind).performClick()
        clickInDialog("确认")
        await { ShadowToast.getTextOfLatestToast() == "绑定成功" }
    }
}
