/*
 * Joins two call contracts into one call that takes untyped variable arguments.
 */
package unnamed

interface VarargsFunction<in T, out V> : CallableFunction<T, V>, Callable {
    override fun call(vararg args: Any?): Any?
}
