package unnamed

import kotlin.Pair

/**
 * a pairOf b builds Pair(a, b), keeping argument order.
 */
infix fun <A, B> A.pairOf(that: B): Pair<A, B> = Pair(this, that)
