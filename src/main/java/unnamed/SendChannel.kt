package unnamed

/**
 * Channel to which elements can be sent.
 */
public interface SendChannel<in E> {
    
    /**
     * Sends a specified [element] to this channel.
     */
    public suspend fun send(element: E)

    /**
     * Attempts to add the specified [element] into this channel without suspending
     * and returns the outcome of the attempt.
     */
    public fun offer(element: E): Any?

    /**
     * Closes this channel, optionally with a [cause].
     */
    public fun close(cause: Throwable? = null): Boolean

    /**
     * Returns `true` if the channel is closed for `send`.
     */
    public val isClosedForSend: Boolean

}
