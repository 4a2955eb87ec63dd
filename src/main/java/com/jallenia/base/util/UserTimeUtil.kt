package com.jallenia.base.util

/** The time of the first start after install. */
object UserTimeUtil {
    private const val KEY = "user_install_time"

    /** Stores the install time on the first call; later calls keep it. */
    @JvmStatic
    fun setInstallTime() {
        if (MMKVUtil.get(KEY, 0L) as Long == 0L) {
            MMKVUtil.save(KEY, System.currentTimeMillis())
        }
    }

    /** Whether the user takes part in the reward (earn) programme; this build has none. */
    @JvmStatic
    fun isEarnUser(): Boolean = false
}
