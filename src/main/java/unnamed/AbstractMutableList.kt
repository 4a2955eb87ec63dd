/*
 * Bridges java.util.AbstractList to Kotlin's MutableList, leaving removeAt and size to subclasses.
 */
package unnamed

import java.util.AbstractList

public abstract class AbstractMutableList<E> protected constructor() : AbstractList<E>(), MutableList<E> {
    public override abstract fun removeAt(index: Int) : E

    public override abstract val size: Int

}
