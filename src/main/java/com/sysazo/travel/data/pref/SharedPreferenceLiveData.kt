/*
 * Exposes one SharedPreferences key as LiveData that, while observed, holds getter's result and
 * refreshes when that key changes; with no active observer its change listener is unregistered.
 */
package com.sysazo.travel.data.pref

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class SharedPreferenceLiveData<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: (SharedPreferences, String, T) -> T
) : LiveData<T>() {
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, kch ->
        if (kch == key) value = getter(prefs, key, defaultValue)
    }

    override fun onActive() {
        super.onActive()
        // Reloads first, so changes made while inactive are picked up.
        value = getter(prefs, key, defaultValue)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        super.onInactive()
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
