/*
 * Registers one notification channel per NotificationChannelType value, with id and name resolved
 * from the Context and importance taken from the type.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.sysazo.travel.constants.NotificationChannelType

class NotificationChannelSetup(private val context: Context) {

    fun createNotificationChannels() {
        // Without a NotificationManager, nothing is registered and no error is raised.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
        NotificationChannelType.values().forEach { channelType ->
            val channel = NotificationChannel(channelType.getChannelId(context), channelType.getChannelName(context), channelType.importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

}
