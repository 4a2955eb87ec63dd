/*
 * Reacts to lifecycle events through annotated callbacks. Resume and pause only log. Start and
 * stop log and then call onForeground and onBackground on an optional ForegroundListener. When no
 * listener is held, the ?. calls skip it and only the log remains.
 */
package com.jallenia.calendar.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jallenia.base.util.LogUtil

/**
 * 进程生命周期观察者
 */
class ProcessLifecycleObserver : LifecycleObserver {

    /** 进入前台/后台的回调接口 */
    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    private var listener: ForegroundListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onStart")
        listener?.onForeground() // 进入前台回调
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LogUtil.i(TAG, "onStop")
        listener?.onBackground() // 进入后台回调
    }

    companion object {
        private const val TAG = "ProcessLifecycleObserver"
    }
}
