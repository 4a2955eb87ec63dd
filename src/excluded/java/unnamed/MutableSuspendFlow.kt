package unnamed

/**
 * Both readable and writable, so one object can be emitted to and collected.
 */
public interface MutableSuspendFlow<T> : SuspendFlow<T>, FlowCollector<T> {
    override suspend fun emit(value: T)
}
