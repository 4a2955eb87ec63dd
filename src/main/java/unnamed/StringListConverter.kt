/*
 * A Room converter that stores string lists as JSON text via Gson.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverter {

    @TypeConverter
    fun serializeStringList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun deserializeStringList(json: String): List<String> {
        // TypeToken captures List<String>, which type erasure would otherwise hide from Gson.
        val type: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }
}
