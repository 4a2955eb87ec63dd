/*
 * Maps a LazyThreadSafetyMode to a Lazy holder: SynchronizedLazy, UnsafeLazy or UnsafeLazy2;
 * createSynchronized always returns SynchronizedLazy.
 */
package unnamed

fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> UnsafeLazy(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazy2(initializer)
    }
}

fun <T> createSynchronized(initializer: () -> T): Lazy<T> {
    return SynchronizedLazy(initializer)
}
