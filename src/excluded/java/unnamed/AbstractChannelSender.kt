/*
 * Base for a channel waiter that reports ChannelSymbols.DEFAULT_RESULT as its sentinel queue.
 */
package unnamed

import kotlinx.coroutines.internal.finally_
import kotlinx.coroutines.internal.super_

abstract class AbstractChannelSender<E> : super_(), ChannelWaiter<E> {
    override fun getSentinelQueue(): finally_ {
        return ChannelSymbols.DEFAULT_RESULT
    }

    abstract fun onClosed(closed: ClosedChannel<*>)

    /**
     * Returns null unless a subclass supplies a handler for the element.
     */
    open fun cancellationHandler(element: E): ((Throwable) -> Unit)? = null
}
