/*
 * Supplies monotonic milliseconds from System.nanoTime, suitable for measuring intervals but not
 * wall-clock time.
 */
package unnamed

object SystemClock2 : TimestampProvider() {
    override fun getTimeMillis(): Long {
        return System.nanoTime() / 1_000_000L
    }
}
