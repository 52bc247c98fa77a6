/*
 * Registers with Google Play activity recognition for transition updates, which are delivered to
 * ActivityRecognitionReceiver through a broadcast PendingIntent. It responds to ON_CREATE and
 * ON_DESTROY of the lifecycle it observes. startTracking registers only when the permission is
 * held and the enabled flag in the "ami_pref_tracking" store is true. Without the permission, a
 * coroutine polls once a minute. A preference listener turns tracking on or off when that flag
 * changes.
 */
package jp.co.sysazo.accumulate

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import jp.co.sysazo.accumulate.util.PreferenceStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class ActivityRecognitionTracker(private val service: TrackingService) : LifecycleObserver {

    private val context = service.applicationContext

    /**
     * The PendingIntent from the last registration, or null when none; startTracking sets it and
     * stopTracking clears it.
     */
    private var broadcastIntent: PendingIntent? = null

    private var preferenceListener: OnSharedPreferenceChangeListener? = null

    /**
     * The listener is registered before the first start so that a later change to the enabled flag
     * is noticed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        registerPreferenceListener()
        startTracking()
    }

    /**
     * The listener is removed first so that a preference change cannot restart tracking after
     * stopTracking runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        unregisterPreferenceListener()
        stopTracking()
    }

    private fun isActivityRecognitionGranted(): Boolean {
        // ACTIVITY_RECOGNITION became a runtime permission only in Android 10 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // permission is automatically granted
            return true
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Checks once a minute until the permission is granted, then starts tracking.
    private fun waitForPermission() {
        // The loop is in the service's lifecycleScope, so it ends when that scope is cancelled.
        // The first check comes one minute after the call, not at once.
        service.lifecycleScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                if (isActivityRecognitionGranted()) {
                    startTracking()
                    break
                }
            }
        }
    }

    private fun registerPreferenceListener() {
        // Removing any earlier listener keeps at most one from this tracker.
        unregisterPreferenceListener()
        val listener =
            OnSharedPreferenceChangeListener { preferences, key ->
                onPreferenceChanged(preferences, key)
            }
        preferenceListener = listener
        // The listener is kept in a field because unregistering needs the same instance.
        PreferenceStore.registerListener(context, "ami_pref_tracking", listener)
    }

    private fun unregisterPreferenceListener() {
        preferenceListener?.let {
            PreferenceStore.unregisterListener(context, "ami_pref_tracking", it)
        }
        preferenceListener = null
    }

    private fun onPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Other keys are ignored. Setting the flag to true calls startTracking, which reads the
        // flag again itself; setting it to false calls stopTracking.
        if (key == "ami_pref_key_activity_recognition_enabled") {
            val enabled = preferences.getBoolean(
                "ami_pref_key_activity_recognition_enabled",
                false
            )
            if (enabled) {
                startTracking()
            } else {
                stopTracking()
            }
        }
    }

    /**
     * It is reached from onCreate, the listener and the polling coroutine, so the calls are
     * serialized on this tracker.
     */
    @Synchronized
    private fun startTracking() {
        // Nothing is registered yet. The polling coroutine calls back here once the permission
        // appears.
        if (!isActivityRecognitionGranted()) {
            waitForPermission()
            return
        }
        val enabled = PreferenceStore.getBoolean(
            context,
            "ami_pref_tracking",
            "ami_pref_key_activity_recognition_enabled",
            false
        )
        if (!enabled) {
            return
        }
        // Clears any earlier registration so that repeated starts don't stack requests.
        stopTracking()

        // Only ENTER transitions are requested, for five activity types.
        val transitions = listOf(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build(),
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build(),
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build(),
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build(),
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )

        val request = ActivityTransitionRequest(transitions)
        val intent = Intent(context, ActivityRecognitionReceiver::class.java)
        // The same context, request code 0 and explicit Intent give an equal PendingIntent each
        // time. That is why the success listener in stopTracking checks for a new registration
        // before cancelling.
        val pending = PendingIntent.getBroadcast(
            context, 0, intent, 0
        )

        val client = ActivityRecognition.getClient(context)
        client.requestActivityTransitionUpdates(request, pending)
        broadcastIntent = pending
    }

    private fun stopTracking() {
        broadcastIntent?.let {
            val client = ActivityRecognition.getClient(context)
            // The PendingIntent is cancelled only after removal succeeds, and only if it has not
            // been registered again meanwhile. On failure it is left as is.
            client.removeActivityTransitionUpdates(it)
                .addOnSuccessListener { _ ->
                    if (broadcastIntent != it) {
                        it.cancel()
                    }
                }
        }
        // The field is cleared at once, before removal finishes, so a start during removal sets a
        // fresh registration.
        broadcastIntent = null
    }
}
