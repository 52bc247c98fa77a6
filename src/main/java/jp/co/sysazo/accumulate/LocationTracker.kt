/*
 * Requests fused location updates using interval, priority and displacement values read from the
 * "ami_pref_tracking" store. The last location of each result is written to LocationRepository on
 * the IO dispatcher. Updates begin only through startTracking; ON_CREATE just registers a
 * preference listener. A change to any of the three GPS keys re-requests updates with fresh
 * values. Without location permission, a coroutine polls once a minute. ON_DESTROY removes the
 * listener and the updates.
 */
package jp.co.sysazo.accumulate

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import location.LocationRepository
import permission.PermissionChecker
import jp.co.sysazo.accumulate.util.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LocationTracker(private val service: TrackingService) : LocationCallback(), LifecycleObserver {

    companion object {

        private var currentRequest: LocationRequest? = null
    }

    private val context = service.applicationContext

    private val locationStore = LocationRepository.getInstance(context)

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    private var preferenceListener: OnSharedPreferenceChangeListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        registerPreferenceListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        unregisterPreferenceListener()
        removeLocationUpdates()
    }

    private fun createLocationRequest(): LocationRequest {
        // The defaults for unset keys are a 20000 ms interval, priority 100 and a displacement of
        // 0 m, which means no distance filter.
        val interval = PreferenceStore.getLong(
            context,
            "ami_pref_tracking",
            "ami_pref_key_gps_interval",
            20000L
        )
        val priority = PreferenceStore.getInt(
            context,
            "ami_pref_tracking",
            "ami_pref_key_gps_priority",
            100
        )
        val smallestDisplacement = PreferenceStore.getFloat(
            context,
            "ami_pref_tracking",
            "ami_pref_key_gps_smallest_displacement",
            0.0f
        )
        // The fastest interval equals the interval, so updates are not delivered faster than the
        // configured period.
        return LocationRequest.create()
            .setPriority(priority)
            .setInterval(interval)
            .setFastestInterval(interval)
            .setSmallestDisplacement(smallestDisplacement)
    }

    private fun registerPreferenceListener() {
        unregisterPreferenceListener()
        val listener = OnSharedPreferenceChangeListener { preferences, key ->
            onPreferenceChanged(preferences, key)
        }
        PreferenceStore.registerListener(context, "ami_pref_tracking", listener)
        preferenceListener = listener
    }

    private fun unregisterPreferenceListener() {
        preferenceListener?.let {
            PreferenceStore.unregisterListener(context, "ami_pref_tracking", it)
        }
        preferenceListener = null
    }

    private fun onPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Other keys are ignored. Each of the three GPS keys triggers a full remove and
        // re-request.
        when (key) {
            "ami_pref_key_gps_interval",
            "ami_pref_key_gps_priority",
            "ami_pref_key_gps_smallest_displacement" -> startLocationUpdates()
        }
    }

    /**
     * Synchronized so that the listener, startTracking and the polling coroutine don't interleave
     * remove and request. The PermissionChecker call gates the request.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    private fun startLocationUpdates() {
        if (!PermissionChecker.hasLocationPermission(context)) {
            waitForPermission()
            return
        }
        // The earlier request is removed so that the new settings replace it.
        removeLocationUpdates()
        val request = createLocationRequest()
        currentRequest = request
        // Callbacks arrive on the looper of the thread that calls this.
        fusedClient.requestLocationUpdates(request, this, Looper.myLooper())
    }

    private fun removeLocationUpdates() {
        fusedClient.removeLocationUpdates(this)
    }

    // Checks once a minute until the permission is granted, then starts location updates.
    private fun waitForPermission() {
        // The loop ends on permission or when the service's scope is cancelled.
        service.lifecycleScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                if (PermissionChecker.hasLocationPermission(context)) {
                    startLocationUpdates()
                    break
                }
            }
        }
    }

    fun startTracking() {
        startLocationUpdates()
    }

    override fun onLocationResult(result: LocationResult?) {
        // Only the newest location of a batch is stored.
        val last = result?.lastLocation ?: return

        // This scope is not tied to the service's lifecycle, and each result starts its own write
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            locationStore.recordLocation(last)
        }
    }
}
