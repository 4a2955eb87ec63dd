package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.internal.Symbol

internal val NONE = Symbol("NONE")
internal val PENDING = Symbol("PENDING")

/**
 * Creates a [MutableStateFlow] with the given initial [value]; a null value is stored as [NULL].
 */
fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = StateFlowImpl(value ?: NULL)

/**
 * A state flow is conflated already, so a capacity of 0, 1 or the default buffered capacity
 * together with [BufferOverflow.DROP_OLDEST] leaves the flow unchanged.
 */
fun <T> StateFlow<T>.buffer(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): Flow<T> {
    // CONFLATED is expected to be resolved by the caller
    if (ASSERTIONS_ENABLED && capacity == Channel.CONFLATED) {
        throw AssertionError()
    }
    // These buffers dropping oldest keep only the latest value, which a state flow already does,
    // so no wrapper is added.
    if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
        return this
    }
    // Any other capacity or policy gets a real buffer.
    return fuseSharedFlow(context, capacity, onBufferOverflow)
}

/**
 * Atomically adds [delta] to the current value.
 */
fun MutableStateFlow<Int>.increment(delta: Int) {
    // If another writer changes the value between read and set, the loop rereads and retries. Int
    // addition wraps on overflow.
    while (true) {
        val current = value
        if (compareAndSet(current, current + delta)) return
    }
}

/**
 * Atomically replaces the current value with the result of [function], retrying until no other update interferes.
 */
fun <T> MutableStateFlow<T>.update(function: (T) -> T) {
    // Under contention function may run several times, so it should have no side effects.
    while (true) {
        val prevValue = value
        if (compareAndSet(prevValue, function(prevValue))) return
    }
}
