package unnamed

import java.util.AbstractCollection

/**
 * Collection whose [size] is supplied by subclasses.
 */
abstract class AbstractSizedCollection<E> protected constructor(): AbstractCollection<E>(), Collection<E> {
    /**
     * Subclasses must also supply iterator, which AbstractCollection leaves abstract.
     */
    abstract override val size: Int
}
