/*
 * A flow with a current value and a test for equivalent values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface EquivalentValue<T> : Flow<T>, MutableSuspendFlow<T>
{
    val value: T
    fun areEquivalent(first: T, second: T): Boolean
}
