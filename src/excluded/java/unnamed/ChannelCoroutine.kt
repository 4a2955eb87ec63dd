/*
 * Coroutine that is also a channel: when cancelled it closes its send side with the cause, and
 * when completed it closes it without one.
 */
package unnamed

open class ChannelCoroutine<E>(
    context: CoroutineContext,
    config: BufferConfig<E>,
) : AbstractChannel<E>(context, config, true, true), ChannelInterface<E> {

    override val isActive: Boolean
        get() = super.isActive

    protected override fun onCancellationFailure(cause: Throwable, isCancelling: Boolean) {
        // When close reports false and the coroutine is not cancelling, the cause is passed on
        // with the context instead of being dropped.
        if (!sendChannel().close(cause) && !isCancelling) {
            kotlinx.coroutines.synchronized_.do__3(context, cause)
        }
    }

    protected override fun cancelChannel(value: CompletionValue) {
        sendChannel().close()
    }
}
