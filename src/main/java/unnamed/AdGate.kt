package unnamed

import com.jallenia.base.config.ProjectConfig

/** Whether a screen's ads run now: on for non-members, blocked in the ad-free product line. */
object AdGate {
    class State(private val enabled: Boolean, private val blocked: Boolean) {
        fun isEnabled(): Boolean = enabled

        fun isBlocked(): Boolean = blocked
    }

    fun config(): State = State(ProjectConfig.config.isNotMember(), BuildFlags.isHideAd())
}
