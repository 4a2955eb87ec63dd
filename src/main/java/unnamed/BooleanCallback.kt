/*
 * A single-method callback for boolean changes that can be written as a Kotlin lambda.
 */
package unnamed

fun interface BooleanCallback {
    fun onChanged(value: Boolean)
}
