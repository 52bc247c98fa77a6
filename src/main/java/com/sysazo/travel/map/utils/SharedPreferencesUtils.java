/*
 * Wraps single reads and writes to a named preference file opened in private mode; each call opens
 * the file by name through the given context. Writes go through an editor finished with apply,
 * which updates the in-memory values at once and writes to disk in the background. Reads return
 * the given default when the key is absent.
 */
package com.sysazo.travel.map.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named private preference file.
 */
public final class SharedPreferencesUtils {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private SharedPreferencesUtils() {
    }

    private static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String name, String key, String value) {
        get(context, name).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return get(context, name).getString(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        get(context, name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return get(context, name).getBoolean(key, defValue);
    }

    public static void remove(Context context, String name, String key) {
        get(context, name).edit().remove(key).apply();
    }
}
