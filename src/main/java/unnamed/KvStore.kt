/*
 * Stores key–value pairs in the default MMKV instance. The runtime type of a value chooses the
 * encode call, and the type of the default chooses the decode call.
 */
package unnamed

import com.tencent.mmkv.MMKV

object KvStore {
    /**
     * Delays getting the default MMKV instance until the first read or write.
     */
    private val mmkvLazy = lazy {
        MMKV.defaultMMKV()
    }

    private val mmkv: MMKV get() = mmkvLazy.value

    /**
     * Values that are not String, Int, Boolean or Long are dropped and nothing is written.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
        }
    }

    /**
     * A default of any other type returns null instead of a stored value.
     */
    fun get(key: String, defaultValue: Any): Any? {
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue)
            is Int -> mmkv.decodeInt(key, defaultValue)
            is Boolean -> mmkv.decodeBool(key, defaultValue)
            is Long -> mmkv.decodeLong(key, defaultValue)
            else -> null
        }
    }

    fun delete(key: String) {
        mmkv.remove(key)
    }

}
