/*
 * Discards every emitted value, so collecting with it only runs the upstream flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object NoopCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
