/*
 * Cancels a ReceiveChannel when its consumer finishes. A null cause cancels it normally; a
 * CancellationException cause is passed through as is; any other failure is wrapped as its cause.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

fun cancelChannelConsumer(
    owner: ReceiveChannel<*>,
    cause: Throwable?
) {
    val reason = cause
        ?.let { throwable ->
            throwable as? CancellationException
                ?: CancellationException(
                    "Channel was consumed, consumer had failed",
                    throwable
                )
        }
    owner.cancel(reason)
}
