/*
 * A Runnable that carries a settable time in milliseconds and a target dispatcher.
 */
package unnamed

abstract class ScheduledTask(
    @JvmField var timeMillis: Long,
    @JvmField var dispatcher: TaskDispatcher
) :
    Runnable {
    constructor() : this(0L, EmptyTaskHandler)
}
