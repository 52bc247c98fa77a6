/*
 * Converts Int coordinates to Double degrees by dividing by 3.6e6 and back, and checks the
 * location permissions the running Android version needs.
 */
package app.common

import android.Manifest
import android.content.Context
import android.os.Build
import permission.PermissionChecker

object LocationUtils {

    @JvmStatic
    fun microToDegrees(microDegrees: Int): Double {
        return microDegrees / 3.6e6
    }

    @JvmStatic
    fun degreesToMicro(degrees: Double): Int {
        // toInt truncates toward zero, so 1.0000004 gives 3600001.44 and then 3600001.
        return (degrees * 3.6e6).toInt()
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // From Q onward, background location must also be granted for this to return true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionChecker.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            PermissionChecker.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
