/*
 * Drives SplashViewModel's login against a ReplacementServer started for each test. setUp logs out
 * first, so every test starts without a stored token. One test checks that a successful login
 * stores a token whose id matches the server's user record. The other stops the server and points
 * the base URL at a closed port, so login ends in the failure callback.
 */
package com.jallenia.calendar.ui.splash

import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.await
import com.jallenia.server.ReplacementServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    /**
     * Nullable so the failure test can stop the server early and null it, which makes tearDown
     * skip a second shutdown.
     */
    private var server: ReplacementServer? = null

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        UserInfoManager.loginOut()
    }

    @After
    fun tearDown() {
        server?.shutdown()
    }

    /** Logs in and waits on the main looper until one of the callbacks ran; true for success. */
    private fun login(): Boolean {
        var outcome: Boolean? = null
        SplashViewModel().login(onSuccess = { outcome = true }, onFail = { outcome = false })
        // await keeps going until a callback has set outcome; the !! below relies on this.
        await("the login's callback") { outcome != null }
        return outcome!!
    }

    @Test
    fun touristLoginRegistersOnTheServerAndStoresTheToken() {
        assertFalse(UserInfoManager.hasToken())
        assertTrue(login())
        assertTrue(UserInfoManager.hasToken())
        // The server looks up the stored token and its user's numeric id, turned into a string,
        // must equal the id kept on the device.
        assertEquals(UserInfoManager.getId(), server!!.store.byToken(UserInfoManager.getToken())!!.id.toString())
    }

    @Test
    fun unreachableServerEndsInTheFailurePath() {
        server!!.shutdown()
        server = null
        // Port 1 on the loopback address has nothing listening on it, so the request fails to
        // connect.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        try {
            assertFalse(login())
            assertFalse(UserInfoManager.hasToken())
        } finally {
            // The property is cleared in finally so later tests use the default address even when
            // an assertion above fails.
            System.clearProperty("api.base.url")
        }
    }
}
