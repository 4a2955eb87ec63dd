/*
 * Lazy value whose initializer may run in several threads at once; the first result stored by
 * compare-and-set wins and all callers get it. Serializing writes a SerializedLazy holding the
 * value, computing it first if needed.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class UnsafeLazy<T>(initializer: () -> T): Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    /**
     * Holds the computed value or the UninitializedValue sentinel; it is written only through
     * VALUE_UPDATER, which finds it by the name "goto".
     */
    @Volatile
    private var goto: Any? = UninitializedValue

    private val finalValue: Any? = UninitializedValue

    private fun writeReplace(): Any = SerializedLazy(value)

    override fun isInitialized(): Boolean = goto !== UninitializedValue

    override val value: T
        get() {
            val _v1 = goto
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            val initializerValue = initializer
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initializerValue != null) {
                val newValue = initializerValue()
                // A thread that loses this race drops its own result and returns the stored one.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return goto as T
        }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val `VALUE_UPDATER`: AtomicReferenceFieldUpdater<UnsafeLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy::class.java, Any::class.java, "goto")
    }
}
