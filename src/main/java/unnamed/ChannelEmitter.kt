/*
 * Lets a flow emit into a SendChannel; each emit suspends on send.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Channel emitter.
 */
class ChannelEmitter<T>(private val delegate: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}
