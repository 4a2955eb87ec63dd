/*
 * A readable, mutable property whose setter is both a PropertySetter and a UnaryProducer<V, Unit>.
 */
package unnamed

interface SetterPropertyRef<V> : ReadableProperty<V>, MutableProperty {
    val setter: SetterRef<V>

    override fun call(vararg args: Any?): Any?
    interface SetterRef<V> : PropertySetter, UnaryProducer<V, Unit> {
        override fun call(vararg args: Any?): Any?
    }
}
