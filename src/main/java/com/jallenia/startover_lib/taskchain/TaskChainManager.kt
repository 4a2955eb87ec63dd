package com.jallenia.startover_lib.taskchain

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.base.AdHelper
import unnamed.TaskObserver

/**
 * Runs an activity's start-up steps one after the other. An interstitial step shows an
 * interstitial and moves on when it closes; any other step is handed to the observer
 * ([TaskObserver.onTaskChanged]) and waits until the observer calls [complete] (or [runTask]).
 * When no step is left the observer hears [TaskObserver.onBegin].
 */
object TaskChainManager {
    private class Chain(val tasks: ArrayDeque<TaskType>, val observer: TaskObserver) {
        var current: TaskType? = null
        var started = false
    }

    private val chains = HashMap<FragmentActivity, Chain>()

    fun register(activity: FragmentActivity, tasks: List<TaskType>, observer: TaskObserver) {
        val chain = Chain(ArrayDeque(tasks), observer)
        chains[activity] = chain
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && chains[activity] === chain) chains.remove(activity)
        })
    }

    fun start(activity: FragmentActivity) {
        val chain = chains[activity] ?: return
        if (chain.started) return
        chain.started = true
        next(activity, chain)
    }

    fun startTaskChain(activity: FragmentActivity, tasks: List<TaskType>, observer: TaskObserver) =
        register(activity, tasks, observer)

    fun showTaskDialog(activity: FragmentActivity) = start(activity)

    /** The observer finished [type]; the next step runs. */
    fun complete(activity: FragmentActivity, type: TaskType) {
        val chain = chains[activity] ?: return
        if (chain.current != type) return
        chain.current = null
        next(activity, chain)
    }

    fun runTask(activity: FragmentActivity, type: TaskType) = complete(activity, type)

    private fun next(activity: FragmentActivity, chain: Chain) {
        if (activity.isFinishing || activity.isDestroyed) {
            chains.remove(activity)
            return
        }
        val type = chain.tasks.removeFirstOrNull()
        if (type == null) {
            chains.remove(activity)
            chain.observer.onBegin()
            return
        }
        chain.current = type
        if (type.isInterstitial) {
            val helper = activity as? AdHelper
            // Members get no interstitial (and so no close callback): the step is passed at once.
            if (helper == null || !ProjectConfig.config.isNotMember()) complete(activity, type)
            else helper.showInterstitialAd(onClose = { complete(activity, type) })
        } else {
            chain.observer.onTaskChanged(type)
        }
    }
}
