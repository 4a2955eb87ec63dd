/*
 * Renders a boolean as one bit character: true gives 1, false gives 0.
 */
package unnamed

fun toBitString(value: Boolean): String = if (value) "1" else "0"
