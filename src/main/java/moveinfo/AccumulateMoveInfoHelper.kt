package moveinfo

import app.location.permission.FragmentHost
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Resumes movement tracking at app start when the setting is on and the location permissions are
 * granted (FragmentHost.isDestroyed); FragmentHost.isEnabled starts the tracking.
 */
@Singleton
class AccumulateMoveInfoHelper @Inject constructor(private val trackingHost: FragmentHost) {

    fun setup() {
        if (trackingHost.isDestroyed()) {
            trackingHost.isEnabled()
        }
    }
}
