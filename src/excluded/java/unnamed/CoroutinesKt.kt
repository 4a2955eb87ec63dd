/*
 * Starts coroutines through their continuation interceptor and sends any exception thrown while
 * starting to a completion continuation. Both start functions catch that exception and hand it to
 * resumeWithException, which resumes the completion with Result.failure and then rethrows, so the
 * caller still receives the exception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// Resumes the continuation with the failure, then rethrows it
private fun resumeWithExceptionSafely(cont: Continuation<*>, e: Throwable) { cont.resumeWith(Result.failure(e)); throw e }

/**
 * Never returns normally, because the failure is rethrown after the completion is resumed.
 */
fun resumeWithException(cont: Continuation<*>, e: Throwable) { resumeWithExceptionSafely(cont, e) }

/** Resumes this continuation through its interceptor; a failure is passed to [completion] and rethrown. */
fun Continuation<Unit>.startCoroutineCatching(completion: Continuation<*>) {
    try {
        this.intercepted().resumeCancellableWith(Result.success(Unit))
    }catch(e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>,
                                                         onCancellation: ((cause: Throwable) -> Unit)? = null) =
    runSafely(completion) {
        // The first step is dispatched through the interceptor, so the block starts on the
        // context's dispatcher.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
