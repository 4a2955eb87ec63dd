/*
 * Presents a live reversed view of a mutable list: every read, write, insert and removal goes to
 * the delegate, with indices translated by ReversedIndex. Its iterator wraps the delegate's own
 * iterator with every direction swapped.
 */
package unnamed

private class ReversedList<T>(
    private val delegate: MutableList<T>
) : AbstractMutableList<T>() {

    override val size: Int get() = delegate.size
    
    override fun removeAt(index: Int): T = delegate.removeAt(ReversedIndex.toDelegateIndex(this, index))
    
    override fun get(index: Int): T = delegate.get(ReversedIndex.toDelegateIndex(this, index))
    
    override fun set(index: Int, element: T): T = delegate.set(ReversedIndex.toDelegateIndex(this, index), element)
    
    override fun add(index: Int, element: T) { delegate.add(ReversedIndex.toDelegateInsertIndex(this, index), element) }
    
    override fun iterator(): MutableIterator<T> = listIterator(0)
    
    override fun clear() = delegate.clear()

    override fun listIterator(): MutableListIterator<T> = listIterator(0)

    /**
     * The start index is translated as an insertion index because an iterator cursor sits between
     * elements.
     */
    override fun listIterator(index: Int): MutableListIterator<T> {
        return object : MutableListIterator<T> {
            private val delegate = this@ReversedList.delegate.listIterator(
                ReversedIndex.toDelegateInsertIndex(this@ReversedList, index)
            )

            override fun hasPrevious() = delegate.hasNext()
            override fun hasNext() = delegate.hasPrevious()

            override fun previous() = delegate.next()
            override fun next() = delegate.previous()

            override fun nextIndex(): Int {
                return ReversedIndex.toListIndex(this@ReversedList, delegate.previousIndex())
            }

            override fun previousIndex(): Int {
                return ReversedIndex.toListIndex(this@ReversedList, delegate.nextIndex())
            }

            override fun remove() {
                delegate.remove()
            }

            override fun set(element: T) {
                delegate.set(element)
            }

            override fun add(element: T) {
                delegate.add(element)
                // The delegate's add leaves its cursor past the new element, which is before it in
                // reversed order. Stepping back makes the next call to previous() return the
                // inserted element, as ListIterator requires.
                delegate.previous()
            }
        }
    }
}
