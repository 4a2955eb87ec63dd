/*
 * Runs a suspending block with a receiver straight on the calling thread, with no dispatch, and
 * sends its outcome to a continuation. startCoroutine applies the completion's thread context only
 * around the first synchronous run. startCoroutineUndispatched leaves the thread context
 * untouched. awaitResult runs the block against a ScopeCoroutine and turns an immediate outcome
 * into a return value, a thrown exception or the suspension marker.
 */
@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 在 completion 的线程上下文中直接启动协程，不经调度
 */
fun <R, T> startCoroutine(
    block: suspend R.() -> T, receiver: R, completion: Continuation<T>,
) {
    val coroutine = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The old thread-context value is restored in finally, so the caller's context stays
        // intact even if the block throws before its first suspension.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered to the completion instead of reaching the caller; the
        // return stops it from also being resumed with a value.
        coroutine.resumeWithException(e)
        return
    }
    // On COROUTINE_SUSPENDED the block resumes the continuation itself later, so resuming here
    // would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        coroutine.resume(result as T)
    }
}

fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T, receiver: R, completion: Continuation<T>,
) {
    val coroutine = probeCoroutineCreated(completion)
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        coroutine.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        coroutine.resume(result as T)
    }
}

fun <T, R> awaitResult(
    coroutine: ScopeCoroutine<in T>, receiver: R, block: suspend R.() -> T,
): Any? {
    val result: Any? =
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // The coroutine still has active children, so the caller suspends until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        // 开启栈恢复时补全协程调用栈
        throw recoverStackTrace(state.cause, coroutine.uCont)
    }
    return state.unboxState()
}
