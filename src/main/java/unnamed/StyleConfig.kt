package unnamed

/**
 * The calendar screens' style switches for this build (the main version): the plain style, so
 * every variant is off except what BuildFlags says.
 */
object StyleConfig {
    @JvmStatic fun isSpecialStyle(): Boolean = false
    @JvmStatic fun isCompactStyle(): Boolean = false
    @JvmStatic fun isNewStyle(): Boolean = BuildFlags.isNewStyle()
    @JvmStatic fun isVariantStyle(): Boolean = false
}

/** The red theme of the history screen's picker; not this build's. */
fun isRedTheme(): Boolean = false
