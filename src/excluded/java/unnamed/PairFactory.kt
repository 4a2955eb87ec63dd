package unnamed

/**
 * a pairOf b builds ValuePair(a, b), keeping argument order.
 */
infix fun <A, B> A.pairOf(that: B): ValuePair<A, B> = ValuePair(this, that)
