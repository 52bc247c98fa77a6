package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks of runtime permissions.
 */
object PermissionChecker {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { hasPermission(context, it) }

    /** True when the precise or the approximate location is granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** True when images can be read, fully or (API 34+) for a selection the user made. */
    @JvmStatic
    fun hasMediaPermission(context: Context): Boolean = getMediaPermissionState(context) != null

    /**
     * The permission through which images can be read: READ_MEDIA_IMAGES (or, before API 33,
     * READ_EXTERNAL_STORAGE) for full access, READ_MEDIA_VISUAL_USER_SELECTED for a selection, or
     * null when neither is granted.
     */
    @JvmStatic
    fun getMediaPermissionState(context: Context): String? = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
            Manifest.permission.READ_EXTERNAL_STORAGE.takeIf { hasPermission(context, it) }
        hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES) -> Manifest.permission.READ_MEDIA_IMAGES
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            hasPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ->
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        else -> null
    }

    @JvmStatic
    fun shouldShowRationale(fragment: Fragment, permission: String): Boolean =
        fragment.shouldShowRequestPermissionRationale(permission)
}
