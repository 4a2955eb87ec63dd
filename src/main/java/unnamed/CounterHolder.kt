/*
 * Holds one global mutable counter, starting at zero, without synchronization.
 */
package unnamed

object CounterHolder {
    var counter = 0
}
