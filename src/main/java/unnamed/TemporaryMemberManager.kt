/*
 * Tracks a one-day trial membership. The start time is stored in MMKV under TemporaryMemberTime,
 * and a main-looper Handler turns messages into toasts and AdSwitchEvent posts.
 * sendActivatedMessage queues message 2, which saves the current time, schedules the expiry and
 * then posts AdSwitchEvent(false). The save must come first, because scheduleExpiryMessage reads
 * the stored time. Message 1 posts AdSwitchEvent(true). The fragment name is kept only for
 * equality checks.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

object TemporaryMemberManager {
    private var currentFragmentName: String = ""

    fun isTemporaryMemberToday(): Boolean {
        return TimeUtil.isToday(getTemporaryMemberTime())
    }

    fun clearTemporaryMemberTime() {
        MMKVUtil.delete("TemporaryMemberTime")
    }

    // what == 1: the trial has expired; what == 2: the trial has just started
    private class MemberHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    ToastUtil.showLong("您的会员体验已经到期")
                    EventBus.getDefault().post(AdSwitchEvent(true))
                }
                2 -> {
                    ToastUtil.showLong("您的体验会员已经开启")
                    saveTemporaryMemberTime()
                    scheduleExpiryMessage()
                    EventBus.getDefault().post(AdSwitchEvent(false))
                }
            }

        }
    }

    private val handler = MemberHandler()
    fun saveTemporaryMemberTime() {
        MMKVUtil.save(
            "TemporaryMemberTime",
            Calendar.getInstance().getTimeInMillis()
        )
    }

    // Posts the expiry message for the end of the current day
    fun scheduleExpiryMessage() {
        if (!UserInfoManager.isMember() && isTemporaryMemberToday()) {
            val target = Calendar.getInstance()
            // Hour 24 rolls over in a lenient Calendar to 00:00 on the next day.
            target.set(Calendar.HOUR_OF_DAY, 24)
            target.set(Calendar.SECOND, 0)
            target.set(Calendar.MINUTE, 0)
            target.set(Calendar.MILLISECOND, 0)
            // The delay is measured from the stored start, not from now: a start at 22:00 gives
            // 7,200,000 ms.
            val delayMillis: Long = target.getTimeInMillis() - getTemporaryMemberTime()
            if (delayMillis > 0) {
                // Removing any pending message 1 keeps only one expiry queued.
                handler.removeMessages(1)
                handler.sendMessageDelayed(handler.obtainMessage().apply {
                    what = 1
                }, delayMillis)
            }
        }
    }

    fun setCurrentFragmentName(fragmentName: String) {
        this.currentFragmentName = fragmentName
    }

    fun getTemporaryMemberTime(): Long {
        // A missing key or a non-Long value gives 0, which makes isTemporaryMemberToday false.
        return (MMKVUtil.get("TemporaryMemberTime", 0L) as? Long) ?: 0L
    }

    fun sendActivatedMessage() {
        handler.sendMessage(handler.obtainMessage().apply { what = 2 })
    }

    fun isCurrentFragment(fragmentName: String): Boolean {
        return fragmentName == currentFragmentName
    }
}
