package unnamed

interface FusibleFlow<out T> : Flow<T> {
    /**
     * By default the context is empty and a full buffer suspends.
     */
    fun fuse(
        context: CoroutineContext = EmptyContext,
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
