package com.jallenia.calendar.ui.my

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.wxapi.WXEntryActivity
import com.jallenia.server.ReplacementServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The replacement server for each test, a signed-out app, and waiting/clicking helpers. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start()
        UserInfoManager.loginOut()
    }

    @After
    fun stopServer() = server.shutdown()

    /** A tourist account from the server, stored as the app stores a login; with [mobile], signed in by SMS code. */
    fun login(mobile: String? = null): LoginInfoModel = runBlocking {
        var info = (execute { api.doRegisterTourist(HashMap()) } as Result.Success).data
        UserInfoManager.loginSuccess(info)
        if (mobile != null) {
            execute { api.sendMobileCode(hashMapOf("mobile" to mobile)) }
            val code = server.store.smsCode(mobile)!!
            info = (execute { api.doMobileLogin(hashMapOf("mobile" to mobile, "verifyCode" to code)) } as Result.Success).data
            UserInfoManager.loginSuccess(info)
        }
        info
    }

    /** Hands WeChat's answer [resp] to the app the way WeChat does: an intent to WXEntryActivity. */
    fun fromWeChat(resp: BaseResp) {
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle().apply {
            resp.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = answer
        })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
    }

    /** The screen [from] started last, checked to be a [type] and set up. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks the view showing [text] in the dialog shown last. */
    fun clickInDialog(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.findText(text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
