/*
 * Three marker values for coroutine suspension state, published for inline use.
 */
package unnamed

@PublishedApi
internal enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
