package unnamed

import kotlin.coroutines.Continuation

/*
 * Debugger probe hooks; here they do nothing.
 */

fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> {
    // Returns completion itself, so callers keep the same object.
    return completion
}

@Suppress("UNUSED_PARAMETER")
fun probeCoroutineResumed(frame: Continuation<*>) {}

@Suppress("UNUSED_PARAMETER")
fun probeCoroutineSuspended(frame: Continuation<*>) {}
