/*
 * Subclasses supply the current time in milliseconds through getTimeMillis.
 */
package unnamed

abstract class TimestampProvider {
    abstract fun getTimeMillis(): Long
}
