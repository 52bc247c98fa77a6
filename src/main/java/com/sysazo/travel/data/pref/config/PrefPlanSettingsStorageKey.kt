/*
 * Lists the plan settings preference keys; get maps a key string back to its constant, or to null
 * when none matches, including null input.
 */
package com.sysazo.travel.data.pref.config

enum class PrefPlanSettingsStorageKey(val value: String) {
    PLAN_IDS_WITH_TRAVEL_LOG_DISPLAY_ON("plan.ids.with.travel.log.display.on");

    companion object {
        fun get(value: String?) = values().find { it.value == value }
    }
}
