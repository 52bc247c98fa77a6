/*
 * Drives the location permission flow for one fragment and reports yes or no to the listener. The
 * helper registers itself as a lifecycle observer when it is built. Its onCreate then sets up the
 * permission launcher, the request entry point and the listeners for both rationale dialogs, so
 * runPermissionRequest works only after that. A request goes from the fine check to the background
 * check, through the system prompt or a rationale dialog, and ends in enableTracking or a false
 * result. Two flags carry state across these asynchronous steps.
 */
package app.location.permission

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sysazo.travel.constants.PermissionType
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import app.dialog.PermissionSettingsDialogFragment
import app.common.LocationSettingsChecker
import permission.PermissionChecker

class LocationPermissionHelper(
    private val fragment: Fragment,
    private val listener: PermissionResultListener
) : DefaultLifecycleObserver {

    private lateinit var activityResultLauncher: ActivityResultLauncher<String>
    private lateinit var requestPermission: () -> Unit
    // True while the background location request started from the rationale dialog is outstanding.
    private var backgroundResultReceived = false
    // Set after the settings dialog was confirmed; the permissions are checked again on resume.
    private var backgroundGrantPending = false

    companion object {
        /**
         * Before Android 10 (Q) this holds fine location alone; from Q on it also holds background
         * location, which is a separate permission there. The resume check and the tracking
         * controller both use it.
         */
        val permissions: Array<String>
        init {
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    init {
        // Registering in the constructor is what runs the onCreate setup, so the helper must be
        // created before the fragment is started, or the launcher registration there is refused.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * One launcher serves both prompts, so the flag tells them apart. On Q and later, a grant
     * without the flag comes from the fine prompt and moves on to the background check, while a
     * result with the flag comes from the background prompt and clears the flag. Every denial, on
     * any version, reports false.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!backgroundResultReceived) {
                if (isGranted) {
                    checkBackgroundPermission()
                    return
                }
            } else {
                backgroundResultReceived = false
                if (isGranted) {
                    enableTracking()
                    return
                }
            }
        } else {
            if (isGranted) {
                enableTracking()
                return
            }
        }
        listener.onResult(false)
    }

    private fun showFineRationale() {
        createFineRationale().also {
            PermissionSettingsDialogFragment.newInstance(it, false)
                .show(fragment.childFragmentManager, it.toString())
        }
    }
    private fun createFineRationale() = PermissionType.fineLocation(
        DalroRelPrefConfig.isDurationOfDalroRelPoc(fragment.requireContext())
    )

    private fun onFineRationaleResult(requestKey: String, bundle: Bundle) {
        // getBoolean returns false when the key is absent, so a missing answer counts as a
        // refusal.
        if (!bundle.getBoolean("result_key_ok")) {
            listener.onResult(false)
            return
        }
        backgroundResultReceived = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activityResultLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    private fun showBackgroundRationale() {
        createBackgroundRationale().also {
            PermissionSettingsDialogFragment.newInstance(it)
                .show(fragment.childFragmentManager, it.toString())
        }
    }
    private fun createBackgroundRationale() = PermissionType.backgroundLocation(
        DalroRelPrefConfig.isDurationOfDalroRelPoc(fragment.requireContext())
    )

    private fun onBackgroundRationaleResult(requestKey: String, bundle: Bundle) {
        if (!bundle.getBoolean("result_key_ok")) {
            listener.onResult(false)
            return
        }
        backgroundGrantPending = true
    }

    private fun enableTracking() {
        LocationSettingsChecker().apply {
            // If the fragment is no longer attached to an activity, the flow ends here without
            // calling the listener.
            val activity = fragment.activity ?: return
            observeAndCheck(activity, fragment) { success -> listener.onResult(success) }
        }
    }

    private fun checkFineLocationPermission() {
        if (PermissionChecker.hasPermissions(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkBackgroundPermission()
            } else {
                enableTracking()
            }
        } else if (!PermissionChecker.shouldShowRationale(fragment, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showBackgroundRationale()
        } else {
            activityResultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun checkBackgroundPermission() {
        val context = fragment.requireContext()
        if (PermissionChecker.hasPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            enableTracking()
        } else if (!PermissionChecker.shouldShowRationale(fragment, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            showBackgroundRationale()
        } else {
            showFineRationale()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activityResultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::handlePermissionResult
        )
        requestPermission = { checkFineLocationPermission() }

        // Each result key is the rationale's toString(), the same string used as the dialog tag
        // when the dialog is shown, and the owner scopes the listener to this lifecycle.
        fragment.childFragmentManager.setFragmentResultListener(
            createFineRationale().toString(),
            owner,
            ::onFineRationaleResult
        )
        fragment.childFragmentManager.setFragmentResultListener(
            createBackgroundRationale().toString(),
            owner,
            ::onBackgroundRationaleResult
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The flag is reset before checking, so one confirmation leads to exactly one recheck; on
        // Q and later, both fine and background location must be held.
        if (backgroundGrantPending) {
            backgroundGrantPending = false
            val context = fragment.requireContext()
            if (PermissionChecker.hasPermissions(context, *permissions)) {
                enableTracking()
            } else {
                listener.onResult(false)
            }
        }
    }

    /**
     * Invokes the lambda set in onCreate; called before that, the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    fun runPermissionRequest() {
        requestPermission.invoke()
    }
}
