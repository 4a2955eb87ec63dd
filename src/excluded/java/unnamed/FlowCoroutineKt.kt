package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in a new coroutine scope bound to the caller's continuation.
 */
public suspend fun <R> flowScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopedCoroutine<R>(uCont.context, uCont)
        // The result is either the block's value or the suspension marker that
        // suspendCoroutineUninterceptedOrReturn expects.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }

/**
 * Cold flow that runs [block] inside [flowScope] for every collector.
 */
public fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Each collect call opens its own scope, so two collectors never share child
            // coroutines.
            flowScope { block(collector) }
        }
    }
}
