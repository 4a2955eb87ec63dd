/*
 * Wraps an upstream ReadableValue. Collecting hands the collector straight to upstream. Fusing
 * with a new context, capacity and overflow strategy is delegated to fuseReadableValue, which
 * receives this wrapper.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private class ContextualFlow<T> internal constructor(private val upstream: ReadableValue<T>, private val context: kotlinx.coroutines.f) :
    ReadableValue<T>, ValueStream<T>, FusibleStream<T> {

    override fun fuse(coroutineContext: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): ValueStream<T> {
        return fuseReadableValue(this, coroutineContext, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: ValueCollector<T>) {
        upstream.collect(collector)
    }
}
