/*
 * Stores an auth token, its expiry, its jti and a course type under header-style key names in the
 * LOCATION preference group, the same group PrefAppStartLocationConfig writes, so these key
 * strings must stay distinct from lat, lon, time_stamp and country. All values are kept as raw
 * strings, and only the course type is also offered as LiveData mapped to MembershipPlan.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName
import com.sysazo.travel.data.pref.liveDataString

object PrefHeaderPeriodicAuthenticationConfig {

    private val NAME = PreferenceName.LOCATION

    private enum class KEY(var value: String) {
        AUTH_TOKEN("x-nt-user-auth-token"),
        TOKEN_EXPIRES("x-nt-user-token-expires"),
        TOKEN_JTI("x-ntj-user-token-jti"),
        COURSE_TYPE("x-ntj-user-course-type")
    }

    fun getAuthToken(context: Context): String? {
        // Returns null when no token has been stored.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.AUTH_TOKEN.value, null as? String)
    }

    fun getTokenExpires(context: Context): String? {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.TOKEN_EXPIRES.value, null as? String)
    }

    fun getTokenJti(context: Context): String? {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.TOKEN_JTI.value, null as? String)
    }

    fun getCourseType(context: Context): String? {
        // Defaults to an empty string rather than null, so an unset course type reads as empty.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.COURSE_TYPE.value, "")
    }

    fun getCourseTypeLiveData(context: Context): LiveData<MembershipPlan> {
        // Observes the course type key through liveDataString with the same empty default and maps
        // each emitted string with MembershipPlan.fromPlanCode.
        return PrefLoader.sharedPreferences(context, NAME).liveDataString(KEY.COURSE_TYPE.value, "").map {
            MembershipPlan.fromPlanCode(it)
        }
    }

    fun setAuthToken(context: Context, authToken: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.AUTH_TOKEN.value, authToken)
    }

    fun setTokenExpires(context: Context, tokenExpires: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.TOKEN_EXPIRES.value, tokenExpires)
    }

    fun setTokenJti(context: Context, tokenJti: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.TOKEN_JTI.value, tokenJti)
    }

    fun setCourseType(context: Context, courseType: String?) {
        // Null is stored as an empty string, so getCourseType and the LiveData see the same value
        // as when nothing was set.
        PrefLoader.setSharedPreferences(context, NAME, KEY.COURSE_TYPE.value, courseType ?: "")
    }
}
