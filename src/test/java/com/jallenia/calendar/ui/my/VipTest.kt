package com.jallenia.calendar.ui.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class VipTest : ServerTest() {
    @Test
    fun aPurchaseLeavesTheAccountUnpaidAndSaysSoUntilThePaymentReallyGoesThrough() {
        login("13800000021")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val combos = activity.findViewById<RecyclerView>(R.id.combo_recycler)
        await { (combos.adapter?.itemCount ?: 0) == 4 }
        // The selected monthly package's expected expiry, 30 days from today.
        val expiry = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 30 * 86_400_000L))
        await { activity.findViewById<TextView>(R.id.tv_vip_right_detail).text.toString() == "会员权益有效期至$expiry" }
        val buy = activity.findViewById<View>(R.id.pay_button)

        buy.performClick()
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.orders.isEmpty())

        activity.findViewById<View>(R.id.tv_agreement).performClick()
        buy.performClick()
        await { ShadowToast.getTextOfLatestToast() == "用户取消" }
        val order = server.store.orders.single()
        assertEquals(1, order.memberType)
        assertFalse(order.paid)
        assertFalse(UserInfoManager.isMember())

        // Only a payment that really went through (the test's own call) makes a member.
        PayTask.setNextResultForTest("9000")
        server.store.markPaid(order.id)
        buy.performClick()
        await { UserInfoManager.isMember() }
        await { activity.findViewById<TextView>(R.id.vip_desc_text).text.endsWith("到期") }
    }

    @Test
    fun aWeChatOrderIsMadeAndOnlyWeChatsAnswerAfterARealPaymentMakesAMember() {
        login("13800000022")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val pays = activity.findViewById<RecyclerView>(R.id.pay_recycler)
        await { (pays.adapter?.itemCount ?: 0) == 2 && pays.childCount == 2 }
        pays.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        // the buy button works once the packages are there (its text is the layout's before)
        val combos = activity.findViewById<RecyclerView>(R.id.combo_recycler)
        await { (combos.adapter?.itemCount ?: 0) == 4 }
        activity.findViewById<View>(R.id.pay_button).performClick()
        await { server.store.orders.isNotEmpty() }

        server.store.markPaid(server.store.orders.single().id)
        fromWeChat(PayResp().apply { prepayId = "wx" + server.store.orders.single().id })
        await { UserInfoManager.isMember() }
    }
}
