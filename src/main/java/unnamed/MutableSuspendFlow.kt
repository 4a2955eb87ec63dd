/*
 * A SharedFlow that callers can also emit into through a suspending emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

public interface MutableSuspendFlow<T> : SharedFlow<T>, FlowCollector<T> {
    override suspend fun emit(value: T)
}
