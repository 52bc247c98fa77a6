package jp.co.sysazo.accumulate

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.LifecycleService

/**
 * The tracking foreground service: runs the trackers while tracking is on. The companion keeps the
 * tracking settings and starts and stops the service.
 */
class TrackingService : LifecycleService() {

    companion object n {
        private const val PREF_NAME = "ami_pref_tracking"
        private const val KEY_UUID = "uuid"
        private const val KEY_ROOT_URL = "root_url"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_MAP_MATCHING = "map_matching"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_MOVE_INFO_TYPE = "move_info_type"
        private const val KEY_NOTIFY_UNACCUMULATED_TIME = "notify_unaccumulated_time"
        private const val NOTIFICATION_ID = 1

        private var notification: Notification? = null

        @Volatile
        private var running = false

        /** Keeps the device UUID and the root URL the tracked data goes to. */
        fun a(context: Context, uuid: String, rootUrl: String) {
            prefs(context).edit {
                putString(KEY_UUID, uuid)
                putString(KEY_ROOT_URL, rootUrl)
            }
        }

        /** Whether the service is running. */
        fun b(context: Context): Boolean = running

        /** Turns tracking on or off. */
        fun c(context: Context, enabled: Boolean) {
            prefs(context).edit { putBoolean(KEY_ENABLED, enabled) }
        }

        /**
         * Starts the service in the foreground with the given notification; false when tracking is
         * off.
         */
        fun d(
            context: Context,
            appVersion: String,
            notification: Notification,
            moveInfoType: Int,
            notifyUnaccumulatedTime: Boolean
        ): Boolean {
            val prefs = prefs(context)
            if (!prefs.getBoolean(KEY_ENABLED, false)) {
                return false
            }
            prefs.edit {
                putString(KEY_APP_VERSION, appVersion)
                putInt(KEY_MOVE_INFO_TYPE, moveInfoType)
                putBoolean(KEY_NOTIFY_UNACCUMULATED_TIME, notifyUnaccumulatedTime)
            }
            this.notification = notification
            ContextCompat.startForegroundService(context, Intent(context, TrackingService::class.java))
            return true
        }

        /** Turns map matching of the tracked locations on. */
        fun e(context: Context) {
            prefs(context).edit { putBoolean(KEY_MAP_MATCHING, true) }
        }

        /** Turns tracking off and stops the service. */
        fun f(context: Context) {
            c(context, false)
            context.stopService(Intent(context, TrackingService::class.java))
        }

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    private lateinit var locationTracker: LocationTracker

    override fun onCreate() {
        super.onCreate()
        running = true
        lifecycle.addObserver(StepTracker(this))
        locationTracker = LocationTracker(this).also { lifecycle.addObserver(it) }
        lifecycle.addObserver(ActivityRecognitionTracker(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val notification = notification
        if (notification == null) {
            stopSelf()
        } else {
            startForeground(NOTIFICATION_ID, notification)
            locationTracker.startTracking()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }
}
