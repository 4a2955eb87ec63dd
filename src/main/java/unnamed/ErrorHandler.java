/*
 * Cancels the consumer of the given receive channel with the throwable by delegating to
 * ChannelConsumerCancellerKt.
 */
package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;

public final class ErrorHandler {
    public static final void handleError(ReceiveChannel<?> widget, Throwable e) {
        ChannelConsumerCancellerKt.cancelChannelConsumer(widget, e);
    }
}
