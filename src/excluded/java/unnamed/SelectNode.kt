// ASSERTIONS_ENABLED is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ASSERTIONS_ENABLED

/**
 * resumeIndex of -1 means no slot index is held; any value of zero or more marks the node as
 * taken.
 */
private class SelectNode : SelectBase<Slot<*>>() {
    @JvmField var continuation: Continuation<Unit>? = null
    @JvmField var resumeIndex: Long = -1L

    override fun tryAddSlot(slot: Slot<*>): Boolean {
        // Only the first slot after a reset is recorded; later calls return false until
        // takeContinuations clears the index.
        if (resumeIndex >= 0L) return false
        resumeIndex = slot.currentIndex()
        return true
    }
    override fun takeContinuations(slot: Slot<*>): Array<Continuation<Unit>> {
        if (ASSERTIONS_ENABLED && resumeIndex < 0L) throw AssertionError()
        val index = resumeIndex
        resumeIndex = -1L
        continuation = null
        return slot.continuationsAt(index)
    }
}
