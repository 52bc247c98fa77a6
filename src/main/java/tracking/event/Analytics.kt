package tracking.event

import android.content.Context
import android.util.Log

/**
 * Reports the attribution events of [TrackingEvent] by their tokens. Events are sent only after
 * [initialize]; earlier ones are dropped.
 */
object Analytics {

    private const val TAG = "Analytics"

    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun track(event: TrackingEvent) {
        if (appContext == null) return
        Log.i(TAG, "event ${event.name} token=${event.token}")
    }

    @JvmStatic
    fun logEvent(event: TrackingEvent) = track(event)

    @JvmStatic
    fun sendEvent(event: TrackingEvent) = track(event)
}
