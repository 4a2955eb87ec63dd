package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base class for [Flow] implementations. Collection goes through a [SafeCollector]
 * that is released once the implementation has returned or failed.
 */
abstract class AbstractFlow<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call gets its own collector, bound to the collecting coroutine's context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        // The finally releases even when new__3 throws or is cancelled.
        try {
            // Invoke an actual implementation with a safe collector.
            new__3(safeCollector)
        } finally {
            // Release the intercepted continuation (if any) once collection is over
            safeCollector.releaseIntercepted()
        }
    }

    /** Collects this flow into the given safe collector. */
    abstract suspend fun new__3(collector: FlowCollector<T>)
}
