/*
 * Forwards every value received from an Observable to a flow collector until the channel reports
 * it is closed, rethrowing any close cause; the public entry always consumes the channel.
 */
package unnamed

public suspend fun <T> FlowCollector<T>.emitAll(channel: Observable<T>) {
    emitAllImpl(channel, consume = true)
}


private suspend fun <T> FlowCollector<T>.emitAllImpl(channel: Observable<T>, consume: Boolean) {
    checkCollector(this)
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // Recorded so the finally block can hand the failure to the channel.
        cause = e
        throw e
    } finally {
        // A consumed channel is cancelled with the failure cause, or null on normal completion
        if (consume) {
            channel.cancelConsumed(cause)
        }
    }
}
