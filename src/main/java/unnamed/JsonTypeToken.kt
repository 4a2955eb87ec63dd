package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The full generic type of a subclass's type argument, for Gson (as Gson's TypeToken does), e.g.
 * `class FlagListTypeToken : JsonTypeToken<List<FlagEntity>>()`.
 */
abstract class JsonTypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
