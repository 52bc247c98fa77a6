/*
 * Implements PrefPlanSettingsStorage on the PLAN preference group, keeping a list of plan ids as
 * one comma-joined string. Change listeners are registered on the same SharedPreferences, and the
 * Context passed to the constructor is held and used by every call.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import android.content.SharedPreferences
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName

class PrefPlanSettingsStorageImpl(private val context: Context) : PrefPlanSettingsStorage {
    /**
     * Splits the stored string on commas, so "a,b" gives [a, b]; returns null when unset, and an
     * id that contains a comma comes back split in two.
     */
    override fun getPlanIdListWithTravelLogDisplayOn(): List<String>? {
        return PrefLoader.getSharedPreferences(
            context,
            PREFS_NAME,
            PrefPlanSettingsStorageKey.PLAN_IDS_WITH_TRAVEL_LOG_DISPLAY_ON.value,
            null as String?
        )?.split(",")
    }

    override fun setPlanIdListWithTravelLogDisplayOn(planIdListWithTravelLogDisplayOn: List<String>?) {
        PrefLoader.setSharedPreferences(
            context,
            PREFS_NAME,
            PrefPlanSettingsStorageKey.PLAN_IDS_WITH_TRAVEL_LOG_DISPLAY_ON.value,
            if (planIdListWithTravelLogDisplayOn.isNullOrEmpty()) {
                null
            } else {
                planIdListWithTravelLogDisplayOn.joinToString(",")
            }
        )
    }

    override fun registerShredPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Does nothing if PrefLoader returns no SharedPreferences for the group; the same holds
        // when unregistering.
        PrefLoader.getSharedPreferences(context, PREFS_NAME)?.registerOnSharedPreferenceChangeListener(
            listener
        )
    }

    override fun unregisterShredPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        PrefLoader.getSharedPreferences(context, PREFS_NAME)?.unregisterOnSharedPreferenceChangeListener(
            listener
        )
    }

    companion object {
        private val PREFS_NAME = PreferenceName.PLAN
    }
}
