/*
 * Builds a producer coroutine. produceImpl creates a Channel with the given capacity and overflow
 * policy, and wraps it in a ChannelCoroutine under a context derived from the calling scope. It
 * then registers the optional close callback, starts block and returns the coroutine as an
 * Observable. produce fixes the overflow policy to SUSPEND and the start mode to DEFAULT.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext

public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend ChannelInterface<E>.() -> Unit
): Observable<E> = produceImpl(context, capacity, BufferOverflow.SUSPEND, start = CoroutineStart.DEFAULT, onCompletion = null, block = block)

public fun <E> CoroutineScope.produceImpl(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ChannelInterface<E>.() -> Unit
): Observable<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ChannelCoroutine<E>(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnClose(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
