/*
 * Callback contract that maps a class to the Gson TypeAdapter used for it.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public interface ClassResolver {
    TypeAdapter resolve(Class<?> objectClass);
}
