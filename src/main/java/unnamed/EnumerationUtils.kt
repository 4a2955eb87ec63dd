/*
 * Adapts a Java Enumeration to a Kotlin Iterator by forwarding both calls.
 */
package unnamed

import java.util.Enumeration

fun <T> Enumeration<T>.asIterator(): Iterator<T> = object : Iterator<T> {
    override fun hasNext(): Boolean = hasMoreElements()

    override fun next(): T = nextElement()
}
