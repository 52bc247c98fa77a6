/*
 * Adds extension functions that wrap a SharedPreferences key in SharedPreferenceLiveData, each
 * passing the matching typed getter; Java callers reach them through the class
 * SharedPreferenceLiveDataKt.
 */
@file:JvmName("SharedPreferenceLiveDataKt")

package com.sysazo.travel.data.pref

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

fun SharedPreferences.liveDataBoolean(key: String, defaultValue: Boolean): LiveData<Boolean> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp, k, dv ->
        sp.getBoolean(k, dv)
    }

fun SharedPreferences.liveDataFloat(key: String, defaultValue: Float): LiveData<Float> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp, k, dv ->
        sp.getFloat(k, dv)
    }

fun SharedPreferences.liveDataInt(key: String, defaultValue: Int): LiveData<Int> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp, k, dv ->
        sp.getInt(k, dv)
    }

fun SharedPreferences.liveDataLong(key: String, defaultValue: Long): LiveData<Long> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp, k, dv ->
        sp.getLong(k, dv)
    }

/**
 * The !! relies on the non-null default: getString returns it when the key is absent, and a stored
 * string is never null.
 */
fun SharedPreferences.liveDataString(key: String, defaultValue: String): LiveData<String> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp: SharedPreferences, k: String, dv: String ->
        sp.getString(k, dv)!!
    }

/**
 * Same reasoning as above for the set; callers should not modify the returned Set.
 */
fun SharedPreferences.liveDataStringSet(key: String, defaultValue: Set<String>): LiveData<Set<String>> =
    SharedPreferenceLiveData(this, key, defaultValue) { sp: SharedPreferences, k: String, dv: Set<String> ->
        sp.getStringSet(k, dv)!!
    }
