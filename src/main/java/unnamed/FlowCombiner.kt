/*
 * Contract for combining with another flow whose values transform maps to R.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface FlowCombiner<in R> {
    fun <Q> combineWith(other: Flow<Q>, transform: suspend (Q) -> R)
}
