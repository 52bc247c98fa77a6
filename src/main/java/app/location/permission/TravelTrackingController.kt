/*
 * Starts and stops location tracking for the signed-in trip and hands out a permission helper for
 * a fragment. Whether tracking may run combines the account state with a stored setting and the
 * held location permissions. isEnabled passes these checks, then builds a foreground notification
 * and hands it to TrackingService together with the trip id and the move info settings.
 */
package app.location.permission

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveInfoType
import com.sysazo.travel.constants.NotificationChannelType
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.uuid.UuidHelper
import app.headers.UrlFactory
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import jp.co.sysazo.accumulate.TrackingService
import permission.PermissionChecker

class TravelTrackingController(
    private val context: Context,
    private val accountRepository: UserSessionApi,
    private val dalroRelRepository: DalroRelApi
) : FragmentHost {
    private var permissionHelper: LocationPermissionHelper? = null

    /**
     * Runs once per controller, with the stored UUID and the contents root URL.
     */
    init {
        TrackingService.n.a(
            context,
            UuidHelper.loadUuid(context, R.string.project_keyword),
            UrlFactory.getContentsRootUrl()
        )
    }

    /**
     * The checks short-circuit in order: a non-premium account, or a null or empty trip id, stops
     * before isDestroyed, so its setting reset runs only when both checks pass.
     */
    private val hasTrackingAccount: Boolean
        get() = accountRepository.isPremium() && accountRepository.getTripId()?.isNotEmpty() == true && isDestroyed()

    override fun isAttached(): Boolean {
        return TrackingService.n.b(context)
    }

    override fun isDestroyed(): Boolean {
        val trackingLocationEnabled = PrefUserSettingsConfig.isTrackingLocationEnabled(context)
        // A missing permission also clears the stored setting, which then stays off until
        // setRetained(true), even if the permission comes back. For example, with the setting on
        // and background location revoked on Q, this returns false and writes false.
        val hasLocationPermission = PermissionChecker.hasPermissions(context, *LocationPermissionHelper.permissions).also {
            if (!it) {
                PrefUserSettingsConfig.setTrackingLocationEnabled(context, false)
            }
        }
        return trackingLocationEnabled && hasLocationPermission
    }

    override fun setRetained(isEnabled: Boolean) {
        PrefUserSettingsConfig.setTrackingLocationEnabled(context, isEnabled)
    }

    override fun isEnabled(): Boolean {
        if (!hasTrackingAccount) {
            return false
        }
        // hasTrackingAccount already required a non-empty trip id; the read is repeated here to
        // get the value itself.
        val tripId = accountRepository.getTripId() ?: return false
        if (dalroRelRepository.getIsTrackingMapMatched()) {
            TrackingService.n.e(context)
        }
        TrackingService.n.c(context, true)
        return TrackingService.n.d(
            context,
            tripId,
            Notification.Builder(context, NotificationChannelType.ACCUMULATE_MOVE_INFO.getChannelId(context))
                .setContentText(context.getString(R.string.foreground_service_notification_message))
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.theme_accent))
                .setBadgeIconType(Notification.BADGE_ICON_NONE)
                .also {
                    // From Android 12 (S) on, FOREGROUND_SERVICE_IMMEDIATE asks the system to show
                    // the notification at once instead of deferring it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        it.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                    }
                }
                .build(),
            MoveInfoType.ACCUMULATE_MOVE_INFO.value,
            dalroRelRepository.getIsNotificationUnaccumulatedTime()
        )
    }

    override fun release() {
        TrackingService.n.f(context)
    }

    override fun createScreen(fragment: Fragment, listener: PermissionResultListener): LocationPermissionHelper {
        // Each call builds a new helper and stores it in permissionHelper, replacing the previous
        // one.
        return LocationPermissionHelper(fragment, listener).also {
            permissionHelper = it
        }
    }
}
