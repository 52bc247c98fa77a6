package com.sysazo.travel.broadcast

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.sysazo.travel.R
import com.sysazo.travel.constants.NotificationChannelType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlbumFileDownloadedReceiver : Hilt_AlbumFileDownloadedReceiver() {
    companion object

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action returns before a notification is built.
        when (intent.action) {
            "ACTION_IMAGE_DOWNLOADED",
            "ACTION_IMAGE_DOWNLOAD_ERROR" -> {}
            else -> return
        }

        // Only the two accepted actions reach here, so anything other than success means the
        // download failed.
        @StringRes val resId: Int = when (intent.action) {
            "ACTION_IMAGE_DOWNLOADED" -> R.string.plan_album_image_download_success
            else -> R.string.plan_album_image_download_failed
        }
        val builder = NotificationCompat.Builder(
            context, NotificationChannelType.ALBUM_IMAGE_DOWNLOAD.getChannelId(context)
        ).setSmallIcon(R.drawable.notification_icon)
            .setColor(ContextCompat.getColor(context, R.color.theme_accent))
            .setDefaults(7).setContentTitle(context.getString(resId))
        // The fixed ID 102 makes each result replace the previous album download notification
        // instead of adding another one.
        NotificationManagerCompat.from(context).notify(102, builder.build())
    }
}
