package com.jallenia.base.data.net

import com.jallenia.base.data.bean.HoroscopeBean
import com.jallenia.base.manager.CommonManager
import com.jallenia.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The app's calls through getApi()/execute against the replacement server. */
class ApiTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        server = ReplacementServer.start()
    }

    @After
    fun tearDown() {
        tokenProvider = { "" }
        server.shutdown()
    }

    private fun <T> call(block: suspend () -> BaseResponse<T>): Result<T> = runBlocking { execute(block) }

    private fun touristToken(): String {
        val result = call { api.doRegisterTourist(HashMap()) }
        val token = (result as Result.Success).data.token!!
        tokenProvider = { token }
        return token
    }

    @Test
    fun touristRegistrationGivesATokenThatLaterCallsCarry() {
        assertTrue(touristToken().isNotEmpty())
        val info = call { getApi().doCalendarMemberInfoNew(HashMap()) } as Result.Success
        assertEquals(0, info.data.isMember())
        assertEquals(4, info.data.priceList!!.size)
    }

    @Test
    fun smsLoginTakesOnlyTheCodeThatWasSent() {
        touristToken()
        assertTrue(call { api.sendMobileCode(hashMapOf("mobile" to "13800000001")) } is Result.Success)
        val code = server.store.smsCode("13800000001")!!
        val wrong = call { getApi().doMobileLogin(hashMapOf("mobile" to "13800000001", "verifyCode" to "000000")) }
        assertEquals("验证码错误", (wrong as Result.Failure).errorMsg)
        val login = call { getApi().doMobileLogin(hashMapOf("mobile" to "13800000001", "verifyCode" to code)) }
        assertEquals("1", (login as Result.Success).data.bindMobile)
    }

    @Test
    fun feedbackIsStoredAndAnEmptyOneRefused() {
        touristToken()
        assertTrue(call { getApi().doFeedBack2(hashMapOf("content" to " ")) } is Result.Failure)
        assertTrue(call { getApi().doFeedBack2(hashMapOf("content" to "日历很好用")) } is Result.Success)
        assertEquals(listOf("日历很好用"), server.store.feedbacks.map { it.content })
    }

    @Test
    fun aPurchaseMakesAnOrderButLeavesTheAccountUnpaid() {
        touristToken()
        val order = call { getApi().doCalendarPurchaseMemberAlipay(hashMapOf("memberType" to "3")) }
        assertTrue((order as Result.Success).data.orderString!!.isNotEmpty())
        assertEquals(0, (call { getApi().doCalendarMemberInfo(HashMap()) } as Result.Success).data.isMember)
    }

    @Test
    fun badRequestsAndDeadServersEndInFailureAndError() {
        val missing = call { getApi().getYearHoliday(HashMap()) }
        assertEquals(400, (missing as Result.Failure).code)
        assertTrue(call { getApi().doCalendarMemberInfo(HashMap()) } is Result.Failure)
        server.shutdown()
        assertTrue(call { getApi().doRegisterTourist(HashMap()) } is Result.Error)
    }

    @Test
    fun horoscopeComesAsRawJsonThatTheScreenParses() {
        val json = runBlocking {
            api.doAstroEveryDay(hashMapOf("dayType" to "week", "horoscope" to "1", "date" to "2026-05-04"))
        }
        val bean = CommonManager.GSON.fromJson(json, HoroscopeBean::class.java)
        assertTrue(bean.week!!.points!!.all!!.toInt() in 1..5)
        assertTrue(bean.week!!.contents!!.love!!.desc!!.isNotEmpty())
    }
}
