package unnamed

/**
 * Strategy applied when a buffer overflows.
 */
public enum class BufferOverflow {
    SUSPEND,

    /**
     * Declaration order sets ordinals, so reordering changes ordinal-based comparisons.
     */
    DROP_OLDEST,

    DROP_LATEST,
}
