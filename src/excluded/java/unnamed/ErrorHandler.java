package unnamed;

public final class ErrorHandler {
    public static final void handleError(Observable<?> widget, Throwable e) {
        ChannelConsumerCanceller.cancelChannelConsumer(widget, e);
    }
}
