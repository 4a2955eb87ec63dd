/*
 * Holds the Application handed to init and tracks live activities through lifecycle callbacks
 * registered on it. getApp throws until init runs, and CacheUtil, ToastUtil and other helpers rely
 * on it. The list is reordered so that the last created or resumed activity sits at the end, and
 * getActivityList returns a copy.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The running Application and its live activities, oldest first. */
object Utils {
    private var app: Application? = null
    private val activities = mutableListOf<Activity>()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Removing before adding keeps each activity in the list once, at the end.
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) {
            // The resumed activity becomes the top of the list.
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        // Calling init again with the same Application does nothing; a different one moves the
        // callbacks over and drops the old list.
        if (app === application) return
        app?.unregisterActivityLifecycleCallbacks(callbacks)
        activities.clear()
        app = application
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    @JvmStatic
    fun getApp(): Application = app ?: error("Utils.init was not called")

    @JvmStatic
    fun getActivityList(): List<Activity> = activities.toList()
}
