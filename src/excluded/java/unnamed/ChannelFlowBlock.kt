/*
 * Wraps a suspending lambda as a Flow: collecting into a channel just runs the lambda, and the
 * buffering settings go to the base.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private open class ChannelFlowBlock<T>(
    private val block: suspend (channel: ChannelInterface<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : Flow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(channel: ChannelInterface<T>) = block(channel)

    /**
     * Always throws AbstractMethodError unless a subclass overrides it.
     */
    protected open fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> =
        throw AbstractMethodError()

    override fun toString() = "block[$block] -> ${super.toString()}"
}
