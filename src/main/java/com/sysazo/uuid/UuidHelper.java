package com.sysazo.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the app's UUID in SharedPreferences. A UUID kept under the project's own preference name
 * is taken over; without one a random UUID is generated.
 */
public final class UuidHelper {
    private static final String PREF_NAME = "uuid";
    private static final String KEY_UUID = "uuid";

    private UuidHelper() {
    }

    public static String loadUuid(Context context, int projectKeywordResId) {
        String uuid = prefs(context, PREF_NAME).getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = prefs(context, context.getString(projectKeywordResId)).getString(KEY_UUID, null);
        }
        return uuid != null ? uuid : UUID.randomUUID().toString();
    }

    public static void saveUuid(Context context, String uuid) {
        prefs(context, PREF_NAME).edit().putString(KEY_UUID, uuid).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
