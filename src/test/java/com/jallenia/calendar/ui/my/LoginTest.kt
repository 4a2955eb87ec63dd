package com.jallenia.calendar.ui.my

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.login.activity.ForgetPasswordActivity
import com.jallenia.calendar.ui.login.activity.ForgetPasswordVerifyActivity
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity
import com.jallenia.calendar.ui.login.activity.RegisterActivity
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.login.activity.WxLoginActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun smsLoginTakesTheCodeTheServerSentAndRefusesAWrongOne() {
        login()
        val activity = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        val page = activity.window.decorView
        page.type(R.id.et_phone, "13800000051")
        page.tap(R.id.tv_send_code)
        await { page.findViewById<TextView>(R.id.tv_send_code).text.toString() == "60s" }
        page.tap(R.id.tv_agreement)

        page.type(R.id.et_code, "000000")
        page.tap(R.id.bt_login)
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(UserInfoManager.isLogin())

        page.type(R.id.et_code, server.store.smsCode("13800000051")!!)
        page.tap(R.id.bt_login)
        await { UserInfoManager.isLogin() }
        assertEquals("13800000051", UserInfoManager.getMobile())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedCodeRequestLeavesTheSendButtonUsable() {
        val page = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get().window.decorView
        page.type(R.id.et_phone, "13800000052")
        server.shutdown()
        page.tap(R.id.tv_send_code)
        await { ShadowToast.getTextOfLatestToast() == "数据出现点问题" }
        assertTrue(page.findViewById<View>(R.id.tv_send_code).isClickable)
    }

    @Test
    fun registerThenPasswordLogin() {
        login()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get().window.decorView
        register.type(R.id.et_phone, "13800000061")
        register.tap(R.id.tv_get_code)
        await { server.store.smsCode("13800000061") != null }
        register.type(R.id.et_password, "secret12")
        register.type(R.id.et_confirm_password, "secret13")
        register.type(R.id.et_code, server.store.smsCode("13800000061")!!)
        register.tap(R.id.tv_agreement)
        // a confirmation that differs registers nothing
        register.tap(R.id.tv_register)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserInfoManager.isLogin())
        register.type(R.id.et_confirm_password, "secret12")
        register.tap(R.id.tv_register)
        await { UserInfoManager.isLogin() }

        UserInfoManager.loginOut()
        login()
        val password = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get().window.decorView
        password.type(R.id.et_account, "13800000061")
        password.type(R.id.et_password, "secret12")
        password.tap(R.id.tv_agreement)
        password.tap(R.id.btn_login)
        await { UserInfoManager.isLogin() }
        assertEquals("13800000061", UserInfoManager.getMobile())
    }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCodeAndLoginNeedsTheAgreementTicked() {
        login("13800000063")
        UserInfoManager.loginOut()
        val start = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        start.window.decorView.tap(R.id.tv_forget_password)
        val forget = next(start, ForgetPasswordActivity::class.java)
        forget.window.decorView.type(R.id.et_account, "13800000063")
        forget.window.decorView.tap(R.id.btn_next)
        await { shadowOf(forget).peekNextStartedActivity() != null }
        val verify = next(forget, ForgetPasswordVerifyActivity::class.java)
        val page = verify.window.decorView
        page.tap(R.id.btn_send_code)
        await { server.store.smsCode("13800000063") != null }
        page.type(R.id.et_password, "renewed1")
        page.type(R.id.et_code, server.store.smsCode("13800000063")!!)
        page.tap(R.id.btn_confirm)
        await { shadowOf(verify).peekNextStartedActivity() != null }

        val login = next(verify, PasswordLoginActivity::class.java).window.decorView
        login.type(R.id.et_account, "13800000063")
        login.type(R.id.et_password, "renewed1")
        login.tap(R.id.btn_login)
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast())
        assertFalse(UserInfoManager.isLogin())
        login.tap(R.id.tv_agreement)
        login.tap(R.id.btn_login)
        await { UserInfoManager.isLogin() }
        assertEquals("13800000063", UserInfoManager.getMobile())
    }

    @Test
    fun theWeChatCodeDeliveredToWxEntryLogsInThroughTheServer() {
        login()
        Robolectric.buildActivity(WxLoginActivity::class.java).setup()
        // What WeChat sends back after the user allowed the login.
        fromWeChat(SendAuth.Resp().apply { code = "wx-user-7731"; state = "login" })
        await { UserInfoManager.isLogin() }
        assertTrue(UserInfoManager.isBindWeChat())
        assertEquals("微信用户7731", UserInfoManager.getNickname())
    }
}
