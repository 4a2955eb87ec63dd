/*
 * Thin static wrappers over one private SharedPreferences file, callable from Java through
 * @JvmStatic. Each write uses apply(), which updates memory at once and saves to disk
 * asynchronously, so a read right after a write already sees the new value.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/** The app's SharedPreferences file; a missing string reads as null, a missing int as 0. */
object CacheUtil {
    private const val NAME = "calendar_cache"

    /**
     * Looked up again on every access and needs Utils.init to have run, since getApp throws
     * otherwise.
     */
    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun updateSharedPreferences(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getSharedPreferences(key: String): String? = sp.getString(key, null)

    @JvmStatic
    fun updateSharedPreferencesBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getSharedPreferencesBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    @JvmStatic
    fun updateSharedPreferencesInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getSharedPreferencesInt(key: String): Int = sp.getInt(key, 0)
}
