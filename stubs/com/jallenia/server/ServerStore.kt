// Stand-in for the app's backend: its store of accounts, tokens, SMS codes, feedback, orders, clock-ins and points; and for its SMS gateway, which prints each code on the console.
package com.jallenia.server

import com.jallenia.server.ReplacementServer.Refused
import java.security.MessageDigest
import java.util.Calendar
import java.util.UUID

/** The server's own store, kept in memory for the life of the server. */
class ServerStore {
    class Account(val id: Int, var token: String) {
        var mobile: String? = null
        var password: String? = null
        var wechatId: String? = null
        var nickname: String = ""
        var isMember = 0
        var memberType = 0
        var memberExceedTime: Long? = null
        val clockIns = mutableSetOf<String>()
        var gold = 0
        val goldSecrets = mutableMapOf<String, Int>()
    }

    class Order(val id: String, val account: Account, val memberType: Int, val price: String) {
        var paid = false
    }

    class Feedback(val accountId: Int, val content: String, val time: Long)

    private val accounts = mutableListOf<Account>()
    private val codes = mutableMapOf<String, String>()
    val feedbacks = mutableListOf<Feedback>()
    val orders = mutableListOf<Order>()
    private var seq = 1000

    /** Packages on sale: type to (name, price, price before discount, notice, days). */
    private val packages = DataFiles.rows("member.txt").associateBy { it[0].toInt() }

    @Synchronized
    fun byToken(token: String): Account? = accounts.firstOrNull { token.isNotEmpty() && it.token == token }

    @Synchronized
    fun newTourist(): Account = Account(++seq, UUID.randomUUID().toString()).also {
        it.nickname = "游客${it.id}"
        accounts += it
    }

    /** The code of the last SMS sent to a mobile (the SMS itself is printed on the console). */
    @Synchronized
    fun smsCode(mobile: String): String? = codes[mobile]

    @Synchronized
    fun sendCode(mobile: String) {
        if (!mobile.matches(Regex("1\\d{10}"))) throw Refused("请输入正确的手机号")
        codes[mobile] = (100000 + (Math.random() * 900000).toInt()).toString()
        // the SMS gateway's stand-in: a person trying the app reads the code here
        println("SMS to $mobile: 验证码 ${codes[mobile]}")
    }

    private fun useCode(mobile: String, code: String) {
        if (codes[mobile] == null || codes[mobile] != code) throw Refused("验证码错误")
        codes.remove(mobile)
    }

    /** The caller's tourist account if it has no sign-in yet, else a new account. */
    private fun touristOrNew(token: String): Account =
        byToken(token)?.takeIf { it.mobile == null && it.wechatId == null } ?: newTourist()

    @Synchronized
    fun codeLogin(mobile: String, code: String, token: String): Account {
        useCode(mobile, code)
        return accounts.firstOrNull { it.mobile == mobile } ?: touristOrNew(token).also {
            it.mobile = mobile
            it.nickname = ""
        }
    }

    @Synchronized
    fun passwordLogin(mobile: String, password: String): Account =
        accounts.firstOrNull { it.mobile == mobile && it.password != null && it.password == hash(password) }
            ?: throw Refused("手机号或密码错误")

    @Synchronized
    fun register(mobile: String, password: String, code: String, token: String): Account {
        if (accounts.any { it.mobile == mobile && it.password != null }) throw Refused("该手机号已注册，请直接登录")
        if (password.length < 6) throw Refused("密码至少6位")
        useCode(mobile, code)
        val account = accounts.firstOrNull { it.mobile == mobile } ?: touristOrNew(token)
        account.mobile = mobile
        account.nickname = ""
        account.password = hash(password)
        return account
    }

    @Synchronized
    fun resetPassword(mobile: String, password: String, code: String) {
        val account = accounts.firstOrNull { it.mobile == mobile } ?: throw Refused("该手机号未注册")
        if (password.length < 6) throw Refused("密码至少6位")
        useCode(mobile, code)
        account.password = hash(password)
    }

    /** The WeChat code names the WeChat user here; the user's account, or the caller's, is bound to it. */
    @Synchronized
    fun wechatLogin(code: String, token: String): Account =
        accounts.firstOrNull { it.wechatId == code } ?: touristOrNew(token).also {
            it.wechatId = code
            it.nickname = "微信用户" + code.takeLast(4)
        }

    @Synchronized
    fun cancel(account: Account): Account {
        accounts.remove(account)
        account.token = ""
        return newTourist()
    }

    @Synchronized
    fun feedback(account: Account, content: String) {
        if (content.isBlank()) throw Refused("反馈内容不能为空")
        feedbacks += Feedback(account.id, content.trim(), System.currentTimeMillis())
    }

    fun loginInfo(a: Account): Map<String, Any?> = mapOf(
        "id" to a.id.toString(), "token" to a.token, "nickname" to a.nickname, "headimgurl" to "",
        "mobile" to a.mobile.orEmpty(), "ipCity" to "",
        "bindMobile" to if (a.mobile != null) "1" else "0", "bindWechat" to if (a.wechatId != null) "1" else "0",
        "isMember" to a.isMember.toString(), "memberType" to a.memberType.toString(),
        "memberExceedTime" to a.memberExceedTime,
    )

    fun memberInfo(a: Account): Map<String, Any?> = mapOf(
        "isMember" to a.isMember, "memberType" to a.memberType, "memberExceedTime" to a.memberExceedTime?.toString(),
        "priceList" to packages.values.map {
            mapOf("type" to it[0], "desc" to it[1], "price" to it[2], "fakePrice" to it[3], "notice" to it[4])
        },
    )

    @Synchronized
    fun newOrder(account: Account, memberType: Int): Order {
        val pack = packages[memberType] ?: throw Refused("没有这个套餐")
        return Order("M" + System.currentTimeMillis() + (orders.size + 1), account, memberType, pack[2]).also { orders += it }
    }

    /** Only a test's own call completes a payment; the billing stand-ins never do. */
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders.first { it.id == orderId }
        order.paid = true
        val days = packages.getValue(order.memberType)[5].toLong()
        order.account.isMember = 1
        order.account.memberType = order.memberType
        order.account.memberExceedTime =
            maxOf(order.account.memberExceedTime ?: 0, System.currentTimeMillis()) + days * 86_400_000
    }

    fun alipayOrder(o: Order): Map<String, Any?> {
        val content = "out_trade_no=${o.id}&total_amount=${o.price}&subject=member${o.memberType}"
        // The sign here is a SHA-256 hex digest of the three fields. A real Alipay app order
        // string also carries app_id, method and biz_content, and it is signed with the merchant's
        // RSA key, so the Alipay SDK would not accept this one. Only the field names out_trade_no,
        // total_amount and subject follow Alipay.
        return mapOf("orderId" to o.id, "orderString" to "$content&sign=${hash(content)}")
    }

    fun wechatOrder(o: Order): Map<String, Any?> {
        val nonce = hash(o.id + System.nanoTime()).take(16)
        val time = (System.currentTimeMillis() / 1000).toString()
        val prepayId = "wx" + o.id
        // In this stub, prepayId is built locally from the order id, appId and partnerId are
        // empty, and sign is an uppercase SHA-256 of prepayId, nonce and time. In real WeChat Pay,
        // the prepay id comes from WeChat's unified-order call, appid and partnerid name the
        // merchant, and the sign covers all the sorted request fields with the merchant key, so
        // the WeChat SDK would not accept this request.
        return mapOf(
            "orderId" to o.id, "appId" to "", "partnerId" to "", "prepayId" to prepayId,
            "packageValue" to "Sign=WXPay", "nonceStr" to nonce, "timeStamp" to time,
            "sign" to hash("$prepayId$nonce$time").uppercase(),
        )
    }

    /**
     * Clock-in slots of a day: morning 06-09 (make-up 09-20), sleep 20-23 (make-up 23-06, counted
     * for the evening it starts). A slot already taken leaves access 0 and the seconds to the next.
     */
    @Synchronized
    fun clockInInfo(a: Account, now: Calendar): Map<String, Any?> {
        val (type, overtime, slotKey) = slot(now)
        val taken = slotKey in a.clockIns
        val nextStart = (now.clone() as Calendar).apply {
            if (type == 1) set(Calendar.HOUR_OF_DAY, 20) else {
                if (get(Calendar.HOUR_OF_DAY) >= 6) add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 6)
            }
            set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }
        return mapOf(
            "access" to if (taken) 0 else 1, "currentClockInType" to type, "isOvertime" to overtime,
            "timeSlot" to if (taken) ((nextStart.timeInMillis - now.timeInMillis) / 1000).toInt() else 0,
            "morningDays" to a.clockIns.count { it.endsWith("#1") }, "sleepDays" to a.clockIns.count { it.endsWith("#2") },
        )
    }

    @Synchronized
    fun clockIn(a: Account, now: Calendar): Map<String, Any?> {
        val key = slot(now).third
        if (!a.clockIns.add(key)) throw Refused("本时段已打卡")
        return clockInInfo(a, now)
    }

    private fun slot(now: Calendar): Triple<Int, Int, String> {
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val day = if (hour < 6) Dates.plusDays(now, -1) else now
        val (type, overtime) = when (hour) {
            in 6..8 -> 1 to 0
            in 9..19 -> 1 to 1
            in 20..22 -> 2 to 0
            else -> 2 to 1
        }
        return Triple(type, overtime, Dates.format(day.time) + "#" + type)
    }

    @Synchronized
    fun receiveGold(a: Account, type: Int): Map<String, Any?> {
        val gold = if (type == 4) 20 else 10
        a.gold += gold
        val secret = UUID.randomUUID().toString()
        a.goldSecrets[secret] = gold
        return mapOf("gold" to gold, "totalGold" to a.gold, "doublePointSecret" to secret)
    }

    @Synchronized
    fun doublePoint(a: Account, secret: String): Map<String, Any?> {
        val gold = a.goldSecrets.remove(secret) ?: throw Refused("奖励已领取")
        a.gold += gold
        return mapOf("gold" to gold * 2, "totalGold" to a.gold, "doublePointSecret" to "")
    }

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
