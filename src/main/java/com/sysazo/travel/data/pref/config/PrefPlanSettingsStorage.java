/*
 * Storage contract for the ids of plans whose travel log display is on, plus registration of
 * listeners notified through SharedPreferences change callbacks.
 */
package com.sysazo.travel.data.pref.config;

import android.content.SharedPreferences;

import java.util.List;

public interface PrefPlanSettingsStorage {

    void setPlanIdListWithTravelLogDisplayOn(List<String> planIdListWithDisplayOn);

    List<String> getPlanIdListWithTravelLogDisplayOn();

    void registerShredPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterShredPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener);
}
