/*
 * Wraps a channel receive outcome in a single holder: a plain value means success, a shared Failed
 * instance means a failed attempt, and the Closed subclass carries an optional close cause.
 * Callers test isClosed, then read exceptionOrNull or getOrThrow; getOrThrow returns the value,
 * rethrows a close cause, or throws IllegalStateException for any other failure.
 */
package unnamed

@kotlin.jvm.JvmInline
value class ChannelResult<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val holder: Any?
) {
    val isClosed: Boolean
        get() = holder is Closed

    fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T {
        if (holder is Failed) {
            if (holder is Closed) {
                holder.cause?.let { throw it }
            }
            throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $holder")
        }
        return holder as T
    }

    public override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    @PublishedApi
    internal companion object {
        /**
         * One Failed instance is reused for every failure() result, since it carries no state.
         */
        private val failed: Failed = Failed()

        @PublishedApi
        internal fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        @PublishedApi
        internal fun <E> failure(): ChannelResult<E> = ChannelResult(failed)

        @PublishedApi
        internal fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }

    @PublishedApi
    internal open class Failed {
        public override fun toString(): String = "Failed"
    }

    @PublishedApi
    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        public override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        public override fun hashCode(): Int = cause.hashCode()
        public override fun toString(): String = "Closed($cause)"
    }
}
