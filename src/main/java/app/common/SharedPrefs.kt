/*
 * Wraps Context.getSharedPreferences so each call reads, writes or watches one key of a named
 * private preference file, with the file name and key passed every time. Each put opens its own
 * editor and commits it with apply, so the in-memory value changes at once while disk writing
 * happens asynchronously. A read right after a put sees the new value, but a process crash before
 * the write can lose it. Listener registration and removal must use the same file name.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

object SharedPrefs {

    @JvmStatic
    fun putBoolean2(context: Context, preferenceName: String, key: String, value: Boolean) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt2(context: Context, preferenceName: String, key: String, value: Int) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putString2(context: Context, preferenceName: String, key: String, value: String?) {
        // A null value makes the editor remove the key rather than store null, so a later
        // getString2 returns its defValue.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putLong2(context: Context, preferenceName: String, key: String, value: Long) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getBoolean2(context: Context, preferenceName: String, key: String, defValue: Boolean): Boolean {
        // Returns defValue only when the key is absent; a key stored under another type makes the
        // getter throw ClassCastException rather than fall back.
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getBoolean(key, defValue)
    }

    @JvmStatic
    fun getInt2(context: Context, preferenceName: String, key: String, defValue: Int): Int {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getInt(key, defValue)
    }

    @JvmStatic
    fun getString2(context: Context, preferenceName: String, key: String, defValue: String?): String? {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getString(key, defValue)
    }

    @JvmStatic
    fun getLong2(context: Context, preferenceName: String, key: String, defValue: Long): Long {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getLong(key, defValue)
    }

    @JvmStatic
    fun getFloat2(context: Context, preferenceName: String, key: String, defValue: Float): Float {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getFloat(key, defValue)
    }

    fun registerListener(context: Context, preferenceName: String, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences keeps only a weak reference to the listener, so the caller must hold
        // it strongly or callbacks may stop without warning.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(context: Context, preferenceName: String, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener)
    }

}
