package com.jallenia.calendar.wxapi

import android.app.Activity
import com.jallenia.base.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends login and payment requests to the WeChat app; its answers come back through
 * [WXEntryActivity]. Without WeChat installed nothing is sent and the user is told.
 */
class WxApiHelper(private val activity: Activity) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity, APP_ID, true).apply { registerApp(APP_ID) }

    private fun ready(): Boolean {
        if (api.isWXAppInstalled) return true
        ToastUtil.showShort("您还未安装微信客户端")
        return false
    }

    /** Asks WeChat to log in; the answer carries [tag] back. */
    fun login(tag: String) {
        if (!ready()) return
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = tag
        })
    }

    fun sendAuthRequest(tag: String) = login(tag)

    fun pay(req: PayReq) {
        if (!ready()) return
        api.sendReq(req)
    }

    companion object {
        const val APP_ID = "YOUR_WX_APP_ID"
    }
}
