// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on the JVM: each store is a SharedPreferences file.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val sp: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = commit { putString(key, value) }
    fun encode(key: String, value: Boolean): Boolean = commit { putBoolean(key, value) }
    fun encode(key: String, value: Int): Boolean = commit { putInt(key, value) }
    fun encode(key: String, value: Long): Boolean = commit { putLong(key, value) }

    fun decodeString(key: String): String? = decodeString(key, null)
    fun decodeString(key: String, defaultValue: String?): String? =
        runCatching { sp.getString(key, defaultValue) }.getOrDefault(defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        runCatching { sp.getBoolean(key, defaultValue) }.getOrDefault(defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int =
        runCatching { sp.getInt(key, defaultValue) }.getOrDefault(defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long =
        runCatching { sp.getLong(key, defaultValue) }.getOrDefault(defaultValue)

    /**
     * Unlike MMKV, whose remove deletes at once and returns the store itself, this returns a
     * separate, already committed editor, so edits chained on it are lost unless it is committed
     * again.
     */
    fun remove(key: String): SharedPreferences.Editor = sp.edit().remove(key).also { it.commit() }

    private inline fun commit(block: SharedPreferences.Editor.() -> Unit): Boolean =
        sp.edit().apply(block).commit()

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val ctx = context ?: error("MMKV.initialize was not called")
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
