/*
 * A TimerTask that counts a shared IntBox down, posting each tick to the UI thread because it
 * edits views. At zero it enables the button, swaps the number for the icon, and cancels both the
 * task and its Timer.
 */
package com.jallenia.calendar.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.calendar.AdBaseActivity
import unnamed.IntBox
import java.util.Timer
import java.util.TimerTask

class CountdownTask internal constructor(
    private val activity: AdBaseActivity<*, *>,
    private val counter: IntBox,      // 剩余时间
    private val countdownText: TextView,
    private val enableButton: TextView,
    private val icon: ImageView,
    private val timer: Timer           // 自身 Timer
) : TimerTask() {

    override fun run() {
        activity.runOnUiThread {
            updateCountdown(counter, countdownText, enableButton, icon, this, timer)
        }
    }

    companion object {
        private fun updateCountdown(
            num: IntBox,
            countdownText: TextView,
            enableButton: TextView,
            icon: ImageView,
            task: CountdownTask,
            dialogTimer: Timer
        ) {
            // Decrement comes first: from 3, the ticks show 2, then 1, then reach 0 and stop; the
            // count must start above zero to reach that branch.
            num.value--
            countdownText.visibility = View.VISIBLE
            countdownText.text = "${num.value}"
            if (num.value == 0) {
                enableButton.isEnabled = true
                countdownText.visibility = View.GONE
                icon.visibility = View.VISIBLE
                task.cancel()              // 取消当前 Task
                dialogTimer.cancel()       // 取消 Timer
            }
        }
    }
}
