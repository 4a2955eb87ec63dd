package unnamed

/** List helpers. */
object ArrayConverter {
    /** The last (topmost) element, or null for an empty list. */
    @JvmStatic
    fun <T> topOrNull(list: List<T>): T? = list.lastOrNull()
}
