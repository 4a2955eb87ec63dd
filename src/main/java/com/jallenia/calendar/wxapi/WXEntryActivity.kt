/*
 * Receives WeChat's callbacks. A successful login is posted on EventBus as WechatEvent type 1,
 * carrying the code and state, and a successful payment as type 3. The activity always finishes
 * after one response, and it also finishes when the intent is not a WeChat one.
 */
package com.jallenia.calendar.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WechatEvent

/** Receives WeChat's answers and hands a successful login or payment on as a [WechatEvent]. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val api by lazy { WXAPIFactory.createWXAPI(this, WxApiHelper.APP_ID, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent that WeChat's API does not recognise produces no callback, so the activity
        // closes at once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored, so later getIntent calls return it instead of the first one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) = Unit

    override fun onResp(resp: BaseResp) {
        // Errors and cancellations post no event, so any subscriber waiting on this event receives
        // nothing for them.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            when {
                // Null code and state values become empty strings.
                resp is SendAuth.Resp -> EventBus.getDefault().post(WechatEvent(1, resp.code.orEmpty(), resp.state.orEmpty()))
                resp.type == ConstantsAPI.COMMAND_PAY_BY_WX -> EventBus.getDefault().post(WechatEvent(3))
            }
        }
        // The activity finishes after every response, whether it succeeded or not.
        finish()
    }
}
