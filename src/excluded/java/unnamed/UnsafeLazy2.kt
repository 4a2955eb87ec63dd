/*
 * Computes the value on first read and caches it, without any locking; serializing writes a
 * SerializedValue of the value instead, which forces initialization.
 */
package unnamed

import java.io.Serializable

class UnsafeLazy2<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                // Dropping the initializer after use releases whatever it captured.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedValue(value)
}
