package com.jallenia.calendar.ui.my

import android.content.Intent
import android.webkit.WebView
import android.widget.LinearLayout
import com.jallenia.calendar.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WebTest : ServerTest() {
    @Test
    fun webViewActivityOpensTheUrlItIsGiven() {
        val url = "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=test"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = activity.findViewById<LinearLayout>(com.jallenia.ad.R.id.ll_adpage).getChildAt(0) as WebView
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
        assertFalse(activity.shouldBlockBack())
    }
}
