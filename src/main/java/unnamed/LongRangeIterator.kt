/*
 * Yields first, first + step and so on, up to but never beyond last. If first already lies past
 * last in the step's direction, hasNext is false and nextLong throws.
 */
package unnamed

import java.util.NoSuchElementException

class LongRangeIterator(first: Long, private val last: Long, private val step: Long) : LongIterator() {
    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextLong(): Long {
        val value = next
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else if (java.lang.Long.compareUnsigned(if (step > 0) last - value else value - last, if (step > 0) step else -step) < 0) {
            hasMore = false
            next = last
        }
        else {
            next += step
        }
        return value
    }
}
