/*
 * Shows AppDialogs' agreement dialog over a WebViewActivity opened at about:blank, and follows its
 * buttons and link. latest() runs pending main-looper work and then returns the newest dialog, and
 * click() presses a button and runs that work again, so every check sees the dialog after it has
 * reacted. One test follows the service-agreement link and then agrees. The other declines twice
 * and checks that the activity finishes without the callback ever running.
 */
package com.jallenia.calendar.util

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jallenia.calendar.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(
        WebViewActivity::class.java, Intent().putExtra("url", "about:blank")
    ).setup().get()

    private fun latest(): AlertDialog {
        // Posted work such as a pending show runs here before the newest dialog is read.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun agreeGoesOnAndItsLinkOpensTheServiceAgreement() {
        var agreed = 0
        // The callback only counts calls, so the tests can tell whether agreeing happened, and how
        // often.
        AppDialogs.showYinsiNewDialog(activity, true) { agreed++ }
        val dialog = latest()
        // The full-version line links to the service agreement page of this channel.
        val line = dialog.window!!.decorView.let { root ->
            val texts = ArrayList<TextView>()
            // Walks the whole view tree recursively, collecting every TextView whose text contains
            // that phrase.
            fun collect(v: android.view.View) {
                if (v is TextView && v.text.contains("查看完整版")) texts.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(root)
            // single() requires exactly one such line.
            texts.single()
        }
        val text = line.text as Spanned
        // The first clickable span in that line is taken as the service link.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).first()
        link.onClick(line)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The started intent targets WebViewActivity again, with a url containing "/service?".
        assertTrue(opened.getStringExtra("url")!!.contains("/service?"))

        click(dialog, AlertDialog.BUTTON_POSITIVE)
        assertEquals(1, agreed)
        // Agreeing runs the callback exactly once and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun disagreeAsksOnceMoreThenLeaves() {
        var agreed = 0
        AppDialogs.showYinsiNewDialog(activity, true) { agreed++ }
        // The first refusal does not leave; it brings up a second, confirming dialog.
        click(latest(), AlertDialog.BUTTON_NEGATIVE)
        val confirm = latest()
        assertTrue(confirm.isShowing)
        click(confirm, AlertDialog.BUTTON_NEGATIVE)
        // Refusing again finishes the activity, and the agree callback never runs.
        assertTrue(activity.isFinishing)
        assertEquals(0, agreed)
    }
}
