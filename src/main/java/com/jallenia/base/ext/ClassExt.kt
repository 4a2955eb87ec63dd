package com.jallenia.base.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The class of the first type argument of the nearest generic superclass of the receiver's class.
 * A parameterised argument (e.g. `BaseViewModel<*>`) gives its raw class.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.getClazz(): Class<T> {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) return rawClass(type.actualTypeArguments[0]) as Class<T>
        cls = cls.superclass
    }
    error("no type argument on $javaClass")
}

private fun rawClass(type: Type): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> type.rawType as Class<*>
    is java.lang.reflect.WildcardType -> rawClass(type.upperBounds[0])
    is java.lang.reflect.TypeVariable<*> -> rawClass(type.bounds[0])
    else -> error("unsupported type argument $type")
}
