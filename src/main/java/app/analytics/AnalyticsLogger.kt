/*
 * Sends Firebase Analytics events and user properties, taking event and parameter names from
 * string resources. Both functions return without logging when given a null context.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    fun logEvent(context: Context?, @StringRes eventNameResId: Int, @StringRes paramNameResId: Int? = null, paramValue: String? = null) {
        if (context == null) { return }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            // The bundle stays empty when no parameter-name resource is given, and paramValue is
            // stored as given, even when null.
            paramNameResId?.let {
                putString(context.getString(paramNameResId), paramValue)
            }
        }
        firebaseAnalytics.logEvent(context.getString(eventNameResId), bundle)
    }

    @JvmStatic
    fun setUserProperty(context: Context?, property: CourseType) {
        if (context == null) { return }

        FirebaseAnalytics.getInstance(context).setUserProperty(property.type, property.name)
    }
}
