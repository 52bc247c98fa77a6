/*
 * Thin wrappers over private-mode SharedPreferences. Each call looks up the named file again and
 * either reads one typed value, using the caller's default for a missing key, or adds or removes a
 * change listener.
 */
package jp.co.sysazo.accumulate.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads the tracking settings from a named preference file and watches it for changes.
 */
object PreferenceStore {
    private fun preferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Like the other getters, this throws ClassCastException if the key holds a value of another
     * type.
     */
    fun getLong(context: Context, name: String, key: String, defaultValue: Long): Long =
        preferences(context, name).getLong(key, defaultValue)

    fun getInt(context: Context, name: String, key: String, defaultValue: Int): Int =
        preferences(context, name).getInt(key, defaultValue)

    fun getFloat(context: Context, name: String, key: String, defaultValue: Float): Float =
        preferences(context, name).getFloat(key, defaultValue)

    fun getBoolean(context: Context, name: String, key: String, defaultValue: Boolean): Boolean =
        preferences(context, name).getBoolean(key, defaultValue)

    fun registerListener(
        context: Context,
        name: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener,
    ) {
        preferences(context, name).registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removal needs the same file name and the same listener instance that were used to register.
     */
    fun unregisterListener(
        context: Context,
        name: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener,
    ) {
        preferences(context, name).unregisterOnSharedPreferenceChangeListener(listener)
    }
}
