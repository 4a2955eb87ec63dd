/*
 * Returns a collection's size, or def for any other Iterable.
 */
package unnamed

internal fun <T> Iterable<T>.sizeOrDefault(def: Int): Int = if (this is Collection) size else def
