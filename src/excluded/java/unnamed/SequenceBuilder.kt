/*
 * Builds iterators and sequences by starting a suspend block as a coroutine whose receiver and
 * completion are the same CoroutineIterator.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.sequences.Sequence
import kotlin.sequences.SequenceScope

fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    return CoroutineIterator<T>().apply {
        setNextStep(block.createCoroutineUnintercepted(this, this))
    }
}

/**
 * Each iterator() call builds a new coroutine, so the block runs again from the start.
 */
fun <T> buildSequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = buildIterator(block)
}
