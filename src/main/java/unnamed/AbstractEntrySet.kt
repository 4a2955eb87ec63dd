/*
 * Base for map entry sets: contains and remove are final and delegate to containsEntry and
 * removeEntry, which subclasses implement.
 */
package unnamed

public abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    public final override fun contains(element: E): Boolean = containsEntry(element)

    public final override fun remove(element: E): Boolean = removeEntry(element)

    public abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    public abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
