/*
 * A one-waiter slot whose _state is null when free, NoneMarker when held with no signal,
 * PendingMarker when a signal arrived with nobody parked, or the parked continuation. prepare
 * claims a free slot and releaseWaiters frees it. resumeWaiter posts a signal, tryAcquire consumes
 * a pending one, and lockSuspend parks until one arrives. Changes go through compare-and-set
 * retries, so a signal racing with a park is not lost.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.assert
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 单个协程等待状态变化的槽位
 */
internal class StateWaiter : AbstractSlot<Waiter<*>>() {
    @Volatile
    private var _state: Any? = null

    override fun prepare(waiter: Waiter<*>): Boolean {
        if (_state != null) return false
        _state = NoneMarker
        return true
    }

    fun resumeWaiter() {
        while (true) { // lock-free loop on state
            val cur = _state // atomic read
            when (cur) {
                null, PendingMarker -> return // free or already pending
                // If the CAS fails, a continuation parked in between, and the loop retries and
                // resumes it.
                NoneMarker -> if (stateUpdater.compareAndSet(this, NoneMarker, PendingMarker)) return
                else -> { // must be CancellableContinuationImpl
                    // Setting the state back to NoneMarker before resume means only one caller
                    // wins the CAS, so the continuation is resumed once.
                    if (stateUpdater.compareAndSet(this, cur, NoneMarker)) {
                        (cur as CancellableContinuationImpl<Unit>).resume(Unit)
                        return
                    }
                }
            }
        }
    }

    fun tryAcquire(): Boolean {
        // The slot must be prepared, because a null state fails here; the call returns true only
        // when a pending signal was consumed.
        val old = stateUpdater.getAndSet(this, NoneMarker)!!
        assert { old !is CancellableContinuationImpl<*> }
        return old === PendingMarker
    }

    override fun releaseWaiters(waiter: Waiter<*>): Array<Continuation<Unit>?> {
        _state = null
        return emptyWaiters
    }

    suspend fun lockSuspend() = suspendCancellableCoroutine<Unit> { cont ->
        assert { _state !is CancellableContinuationImpl<*> }
        // The CAS fails only when a signal is already pending, so the coroutine resumes at once
        // instead of parking.
        if (!stateUpdater.compareAndSet(this, NoneMarker, cont)) {
            assert {
                _state === PendingMarker
            }
            cont.resume(Unit)
        }
    }

    companion object {
        private val stateUpdater: AtomicReferenceFieldUpdater<StateWaiter, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateWaiter::class.java, Any::class.java, "_state")
    }
}
