/*
 * An immutable wrapper around a single Int value.
 */
package unnamed

class ValueHolder(val value: Int)
