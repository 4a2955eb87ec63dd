/*
 * Publishes one shared dispatcher factory as a static field for Java callers.
 */
@file:JvmName("AppExecutors")

package unnamed

@JvmField
val executor: DispatcherFactory = DefaultDispatcher()
