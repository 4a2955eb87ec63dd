package unnamed

import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.config.ProjectConfig

/** Whether a screen's ads run now: on for non-members, blocked in the ad-free product line. */
object AdGate {
    class State(private val enabled: Boolean, private val blocked: Boolean) {
        fun isEnabled(): Boolean = enabled

        fun isBlocked(): Boolean = blocked
    }

    fun config(): State = State(ProjectConfig.config.isNotMember(), BuildFlags.isHideAd())
}

/** The listener a feed request hands its loaded ad to. */
typealias AdConfig2 = FeedAdListener
