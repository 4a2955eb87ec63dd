package unnamed

import kotlin.reflect.KCallable

/**
 * Function that can also be called with a vararg argument list.
 */
interface SuspendableVarargFunction<R> : KCallable<R>, Function<R> {
    override fun call(vararg args: Any?): R
    /**
     * Reports whether this function is a suspending one.
     */
    override val isSuspend: Boolean
}
