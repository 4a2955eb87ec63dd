/*
 * Stands for a closed channel as both a send and a receive node: both try-resume methods call
 * new__3 on a non-null waiter and return the same do__3 value, the other resume hooks do nothing,
 * and a null cause falls back to closed-channel exceptions.
 */
package unnamed

internal class ClosedChannel<in E>(
    @JvmField val cause: Throwable?
) : SendNode(), ReceiveNode<E> {
    /**
     * Send callers get ChannelSendClosedException when no cause was given; closeException makes
     * the same fallback with the receive exception.
     */
    fun getSendException(): Throwable = cause ?: ChannelSendClosedException("Channel was closed")

    override fun tryResumeSend(o: E, waiter: kotlinx.coroutines.internal.super_.for_?): kotlinx.coroutines.internal.finally_? {
        val token = kotlinx.coroutines.public_.do__3
        waiter?.new__3()
        return token
    }

    override fun tryResumeWaiter(waiter: kotlinx.coroutines.internal.super_.for_?): kotlinx.coroutines.internal.finally_?  {
        val token = kotlinx.coroutines.public_.do__3
        waiter?.new__3()
        return token
    }

    override fun resumeSend(o: E) {}

    override fun completeResumeSend() {}

    /**
     * Returns itself, so a caller checking for closure gets this node back.
     */
    override val closedForSend: ClosedChannel<E> get() = this
    val closeException: Throwable get() = cause ?: ChannelReceiveClosedException("Channel was closed")

    override fun offerResult(): ClosedChannel<E> = this

    override fun resumeWithClosed(closed: ClosedChannel<*>) {
        if (kotlinx.coroutines.mgerrte.do__3()) throw AssertionError()
    }

    override fun toString(): String = "Closed@" + kotlinx.coroutines.kkgdlg.if__3(this) + "[" + cause + "]"
}
