package unnamed

/**
 * Contravariant: a FlowCombiner<Any> is accepted where a FlowCombiner<String> is expected.
 */
interface FlowCombiner<in R> {
    fun <Q> combineWith(other: FlowSource<Q>, transform: suspend (Q) -> R)
}
