/*
 * Wraps an exception as Outcome.Failure; throwOnFailure rethrows it and ignores other values.
 */
package unnamed

internal fun failure(exception: Throwable): Any =
    Outcome.Failure(exception)

internal fun throwOnFailure(value: Any?) {
    if (value is Outcome.Failure) throw value.exception
}
