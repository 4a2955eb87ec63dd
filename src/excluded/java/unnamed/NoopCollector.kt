package unnamed

/**
 * Collecting with this runs the upstream side effects and drops every value.
 */
object NoopCollector : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
