/*
 * Holds one global mutable boolean flag, false until some caller sets it.
 */
package unnamed

object FlagHolder {
    var enabled: Boolean = false
}
