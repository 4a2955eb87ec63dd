package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.continue_

fun <T> FlowCollector<T>.wrapContinuation(context: CoroutineContext): FlowCollector<T> = wrapSafely(this, context)

/**
 * Similar to [withContext], but instead of [dispatching][CoroutineDispatcher.dispatch] initial block it invokes it directly
 * in a current thread.
 */
internal suspend fun <T, V> undispatchedWithContext(
    context: CoroutineContext,
    value: V,
    oldValue: Any? = continue_.if__3(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldState = continue_.for__3(context, oldValue)
    try {
        // Starts the block on the calling thread with no dispatch. Its result or
        // COROUTINE_SUSPENDED is returned directly.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, context))
    } finally {
        // Runs in finally, so the previous state is put back whether the block returns, suspends
        // or throws.
        continue_.do__3(context, oldState)
    }
}

private fun <T> wrapSafely(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    // Channel emitters and no-op collectors are returned unwrapped
    if (collector is ChannelEmitter<*> || collector is NoopCollector) {
        return collector
    }
    // Every other collector is wrapped in a SafeCollector bound to the given context.
    return SafeCollector(collector, context)
}
