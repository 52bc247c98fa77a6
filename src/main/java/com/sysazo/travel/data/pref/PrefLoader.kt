/*
 * Reads, writes and removes single Boolean, Int, Long and String values in private
 * SharedPreferences files, named by a PreferenceName constant or a raw string. Each call resolves
 * the file through a lookup that returns null for a null context, so writes are then skipped and
 * reads return the default. Writes and removals commit synchronously.
 */
package com.sysazo.travel.data.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * 共通的に使用する設定値の取得・保持を行う
 */
object PrefLoader {

    /**
     * Writes a Boolean under key in the named file; with a null context nothing is written.
     */
    @JvmStatic
    fun setSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        value: Boolean
    ) {
        // edit(commit = true) finishes with commit() instead of apply(), so the calling thread
        // waits for the disk write.
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putBoolean(key, value)
        }
    }

    fun setSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        value: Int
    ) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putInt(key, value)
        }
    }

    fun setSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        value: Long
    ) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putLong(key, value)
        }
    }

    fun setSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        value: String?
    ) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            // A null value makes putString act as remove, so later reads return the caller's
            // default.
            putString(key, value)
        }
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        defaultValue: Boolean
    ): Boolean {
        // If the file lacks key, getBoolean returns defaultValue itself; a key stored under
        // another type makes it throw ClassCastException.
        return getSharedPreferences(ctx, preferenceName)?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(ctx: Context?, preferenceName: PreferenceName, key: String?, defaultValue: Int): Int {
        return getSharedPreferences(ctx, preferenceName)?.getInt(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        defaultValue: Long
    ): Long {
        return getSharedPreferences(ctx, preferenceName)?.getLong(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: PreferenceName,
        key: String?,
        defaultValue: String?
    ): String? {
        // Can return null only when defaultValue is null, since putString with null removes the
        // key rather than storing null.
        return getSharedPreferences(ctx, preferenceName)?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * The file name is the constant's name, e.g. PreferenceName.USER_SETTINGS opens the file
     * "USER_SETTINGS".
     */
    fun getSharedPreferences(ctx: Context?, preferenceName: PreferenceName): SharedPreferences? {
        return if (ctx == null) {
            null
        } else {
            ctx.getSharedPreferences(preferenceName.toString(), Context.MODE_PRIVATE)
        }
    }

    /**
     * Removes key and commits synchronously; an absent key or a null context changes nothing.
     */
    fun removeSharedPreferences(ctx: Context?, preferenceName: PreferenceName, key: String?) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            remove(key)
        }
    }

    /**
     * These overloads mirror the enum ones but use preferenceName verbatim as the file name, so
     * files outside PreferenceName are reachable.
     */
    fun setSharedPreferences(ctx: Context?, preferenceName: String, key: String?, value: Boolean) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putBoolean(key, value)
        }
    }

    fun setSharedPreferences(ctx: Context?, preferenceName: String, key: String?, value: Int) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putInt(key, value)
        }
    }

    fun setSharedPreferences(ctx: Context?, preferenceName: String, key: String?, value: Long) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putLong(key, value)
        }
    }

    fun setSharedPreferences(ctx: Context?, preferenceName: String, key: String?, value: String?) {
        getSharedPreferences(ctx, preferenceName)?.edit(commit = true) {
            putString(key, value)
        }
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: String,
        key: String?,
        defaultValue: Boolean
    ): Boolean {
        return getSharedPreferences(ctx, preferenceName)?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(ctx: Context?, preferenceName: String, key: String?, defaultValue: Int): Int {
        return getSharedPreferences(ctx, preferenceName)?.getInt(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: String,
        key: String?,
        defaultValue: Long
    ): Long {
        return getSharedPreferences(ctx, preferenceName)?.getLong(key, defaultValue) ?: defaultValue
    }

    fun getSharedPreferences(
        ctx: Context?,
        preferenceName: String,
        key: String?,
        defaultValue: String?
    ): String? {
        return getSharedPreferences(ctx, preferenceName)?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * String counterpart of the enum lookup; its null result becomes a skipped write or the
     * default in the callers above.
     */
    private fun getSharedPreferences(ctx: Context?, preferenceName: String): SharedPreferences? {
        return if (ctx == null) {
            null
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }
    }

    /**
     * Needs a non-null context and returns a non-null file, which gives a non-null receiver for
     * the liveData extensions.
     */
    fun sharedPreferences(context: Context, preferenceName: PreferenceName): SharedPreferences {
        return context.getSharedPreferences(preferenceName.toString(), Context.MODE_PRIVATE)
    }

    /**
     * SharedPreferencesファイル名
     */
    enum class PreferenceName {
        /**
         * Each constant's name is the file name, so renaming a constant points its values to a
         * new, empty file.
         */
        LOCATION,
        MAP,
        SYSTEM,
        USER_SETTINGS,
        STATIC_DATA,
        APP_RATINGS,
        REVIEW_PROMOTION,
        USER_ACCOUNT,
        CACHE_DATA,
        PLAN,
        FLIGHT_APPLICANT_STORE,
        TREASURE_DATA,
        OPENING_DIALOG,
        EXPLORE,
        TRAVEL_TRIGGER
    }
}
