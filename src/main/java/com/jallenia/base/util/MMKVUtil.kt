package com.jallenia.base.util

import unnamed.KvStore

/**
 * Key-value store of the app (the default MMKV, through [KvStore]). [get] with a default answers
 * in the default's type; without one it answers the stored string, empty when absent.
 */
object MMKVUtil {

    @JvmStatic
    fun save(key: String, value: Any) {
        KvStore.put(key, value)
    }

    @JvmStatic
    fun get(key: String): Any? = KvStore.get(key, "")

    @JvmStatic
    fun get(key: String, default: Any): Any = KvStore.get(key, default) ?: default

    @JvmStatic
    fun delete(key: String) {
        KvStore.delete(key)
    }
}
