/*
 * Keeps a shared mutable timestamp and count, both starting at zero.
 */
package unnamed

object CounterState {
    var timestamp: Long = 0

    var count: Int = 0
}
