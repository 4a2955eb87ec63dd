/*
 * Debounces clicks through one global record shared by every view: the hashCode of the last
 * clicked view, and when its action last ran. A click on a different view always runs the action
 * at once.
 */
package com.jallenia.calendar.util

import android.view.View

/*
     *  设置函数可以进行防抖操作
     *  _time:时间间隔
     *  clickAction:操作
*/
fun View.setDebouncedClickListener(_time: Long? = null, clickAction: () -> Unit) {
    setOnClickListener {
       handleDebouncedClick(this, clickAction, _time, it)
    }
}

private fun handleDebouncedClick(
    view: View,
    clickAction: () -> Unit,
    _time: Long?,
    it: View
) {
    if (view.hashCode() != TimeState.hour) {
        TimeState.hour = view.hashCode()
        TimeState.timestamp = System.currentTimeMillis()
        clickAction.invoke()
    } else {
        // With null _time the gap is 2000 ms: a run at 0, then a click at 1500 is dropped without
        // moving the stamp, and a click at 2500 runs.
        val currentTimestamp = System.currentTimeMillis()
        // 如果两次进入方法时间差大于秒，就允许执行方法
        if (currentTimestamp - TimeState.timestamp > _time ?: 2000) {
            TimeState.timestamp = System.currentTimeMillis()
            clickAction.invoke()
        }
    }
}

/** The same debounce called as `ClickDebounce.setDebouncedClickListener(view) { ... }`. */
object ClickDebounce {
    @JvmStatic
    fun setDebouncedClickListener(view: View, time: Long? = null, clickAction: () -> Unit) {
        view.setDebouncedClickListener(time, clickAction)
    }
}
