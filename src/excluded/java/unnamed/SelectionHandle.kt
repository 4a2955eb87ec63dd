/*
 * Declares what an in-progress selection exposes: whether it is selected, the continuation to
 * resume, and operations to try, perform or cancel the selection.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.if_

interface SelectionHandle<in R> {
    val isSelected : Boolean
    val continuation : Continuation<R>
    fun trySelect() : Boolean
    fun disposeOnSelect(handle: kotlinx.coroutines.dghjj)
    fun performAtomicTrySelect(desc: kotlinx.coroutines.internal.super_.for_): Any?
    fun performAtomicSelect(op: if_): Any?
    fun resumeSelectCancellableWithException(exception: Throwable)
}
