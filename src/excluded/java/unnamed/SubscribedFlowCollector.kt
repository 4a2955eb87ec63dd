/*
 * Forwards values unchanged to a wrapped collector; onSubscription runs an action through a
 * SafeCollector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class SubscribedFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> {

    suspend fun onSubscription() {
        val safeCollector = SafeCollector<T>(collector, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            // Sits in finally, so the release happens even when action throws.
            safeCollector.releaseIntercepted()
        }
        val downstream = collector
        // Chains stacked wrappers so each action runs, outermost first.
        if (downstream is SubscribedFlowCollector<*>) downstream.onSubscription()
    }

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
