package unnamed

/** List helpers. */
object ArrayConverter {
    /** The last (topmost) element, or null for an empty list. */
    @JvmStatic
    fun <T> topOrNull(list: List<T>): T? = list.lastOrNull()

    /** No day flags. */
    @JvmStatic
    fun emptyFlags(): List<FlagEntity> = emptyList()

    /** The stored day flags (each keyed by its day). */
    @JvmStatic
    fun toFlags(plans: List<FlagEntity>): List<FlagEntity> = plans.toList()
}
