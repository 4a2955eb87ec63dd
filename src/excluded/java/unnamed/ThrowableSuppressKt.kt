/*
 * Extension that hands attaching a suppressed exception to ThrowableSuppressSupport.
 */
package unnamed

fun Throwable.addSuppressed(exception: Throwable) {
    ThrowableSuppressSupport.addSuppressed(this, exception)
}
