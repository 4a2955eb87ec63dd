/*
 * Runs the app's network calls against a ReplacementServer that is started before each test and
 * shut down after it. The first test checks how execute sorts outcomes: a 400 reply becomes
 * Result.Failure carrying that code, and a server that is gone becomes Result.Error. The second
 * test fetches horoscope JSON as a string and parses it with the app's Gson.
 */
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
    fun tearDown() = server.shutdown()

    /**
     * runBlocking lets the plain JUnit test wait for the suspend call that execute wraps.
     */
    private fun <T> call(block: suspend () -> BaseResponse<T>): Result<T> = runBlocking { execute(block) }

    @Test
    fun badRequestsAndDeadServersEndInFailureAndError() {
        val missing = call { getApi().getYearHoliday(HashMap()) }
        assertEquals(400, (missing as Result.Failure).code)
        assertTrue(call { getApi().doCalendarMemberInfo(HashMap()) } is Result.Failure)
        // Shutting the server down mid-test makes the next call fail without any reply, which
        // execute reports as Error rather than Failure.
        server.shutdown()
        assertTrue(call { getApi().doRegisterTourist(HashMap()) } is Result.Error)
    }

    @Test
    fun horoscopeComesAsRawJsonThatTheScreenParses() {
        val json = runBlocking {
            api.doAstroEveryDay(hashMapOf("dayType" to "week", "horoscope" to "1", "date" to "2026-05-04"))
        }
        val bean = CommonManager.GSON.fromJson(json, HoroscopeBean::class.java)
        // The week's overall points arrive as a number string, expected to lie from 1 to 5.
        assertTrue(bean.week!!.points!!.all!!.toInt() in 1..5)
        assertTrue(bean.week!!.contents!!.love!!.desc!!.isNotEmpty())
    }
}
