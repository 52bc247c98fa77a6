/*
 * Uses the settings client to check whether device location settings satisfy a default location
 * request. When they don't and the failure can be resolved, it launches the system resolution
 * dialog. It does not read the activity result. Instead, a resume observer repeats the check on
 * the next onResume while a resolution is pending. The shared pending flag decides what a later
 * failure does: it starts a new dialog, or it is reported as false, so the user is not prompted
 * again right after declining.
 */
package app.common

import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * デバイスのロケーション設定が正常かをチェックする
 *
 * 設定ができていなければ設定を促すダイアログを表示する
 */
class LocationSettingsChecker {

    /**
     * True from launching a resolution dialog until the next check result. It is shared by every
     * observeAndCheck call on this instance.
     */
    private var resolutionPending = false

    fun interface ResultCallback {
        fun onResult(isEnable: Boolean)
    }

    /**
     * Each call adds a resume observer, removed once the listener gets a result, and runs an
     * immediate check.
     */
    fun observeAndCheck(activity: FragmentActivity, lifecycleOwner: LifecycleOwner, listener: ResultCallback) {
        lateinit var observer: DefaultLifecycleObserver
        val callback = ResultCallback {
            // Removes the resume observer once a result is delivered. No result is delivered while
            // a resolution is pending, so the observer stays in place to catch the return.
            lifecycleOwner.lifecycle.removeObserver(observer)
            listener.onResult(it)
        }
        observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (resolutionPending) {
                    checkLocationSettings(activity, callback)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        checkLocationSettings(activity, callback)
    }

    /**
     * ロケーション設定をチェックし、必要なら設定を促すダイアログを表示する
     */
    private fun checkLocationSettings(activity: FragmentActivity, listener: ResultCallback) {
        val builder = LocationSettingsRequest.Builder()
            .setAlwaysShow(true)
            .addLocationRequest(LocationRequest.create())
        val settingsClient = LocationServices.getSettingsClient(activity)
        settingsClient.checkLocationSettings(builder.build())
            .addOnSuccessListener {
                resolutionPending = false
                // Reports true only when the returned states say GPS is present; missing states
                // give false.
                listener.onResult(it.locationSettingsStates?.isGpsPresent == true)
            }
            .addOnFailureListener { exception ->
                if (resolutionPending) {
                    resolutionPending = false
                } else if (exception is ResolvableApiException) {
                    try {
                        exception.startResolutionForResult(activity, REQ_CODE_RESOLVE_LOCATION)
                        resolutionPending = true
                        return@addOnFailureListener
                    } catch (e: IntentSender.SendIntentException) {
                    }
                }
                listener.onResult(false)
            }
    }

    companion object {
        private const val REQ_CODE_RESOLVE_LOCATION = 1000
    }
}
