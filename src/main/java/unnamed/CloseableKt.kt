/*
 * Closes a nullable resource; a close error raised while a cause exists is added to that cause as
 * suppressed.
 */
package unnamed

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
