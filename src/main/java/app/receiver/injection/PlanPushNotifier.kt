/*
 * Posts a system notification for a plan push, and tapping it opens that plan's detail screen
 * through a deep link. notifyPlanPush only delegates to postPlanNotification, which picks a
 * channel from the push type and builds the notification with sound, vibration and lights. It
 * attaches a pending intent and posts the result. The push id serves both as the pending intent's
 * request code and as the notification id.
 */
package app.receiver.injection

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.sysazo.travel.R
import com.sysazo.travel.constants.NotificationChannelType
import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushType

fun notifyPlanPush(context: Context, planPush: PlanPush) {
    postPlanNotification(context, planPush)
}

private fun postPlanNotification(context: Context, planPush: PlanPush) {
    val type = PlanPushType.from(planPush.type)
    // Only PROMOTION_ALBUM goes to the promotion channel; every other value returned by
    // PlanPushType.from uses the plan-owner channel.
    val notificationType = when (type) {
        PlanPushType.PROMOTION_ALBUM -> NotificationChannelType.PROMOTION
        else -> NotificationChannelType.PLAN_OWNER
    }

    val channelId = notificationType.getChannelId(context)
    val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.notification_icon)
        .setColor(ContextCompat.getColor(context, R.color.theme_accent))
        .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
        .setContentTitle(planPush.title)
        .setContentText(planPush.message)

    // The view intent's URI carries planId as the plan_id query parameter.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ntjtravel://plan/detail?plan_id=${planPush.planId}"))
    // Because of FLAG_UPDATE_CURRENT, a later push with the same id updates the existing pending
    // intent with the new intent's extras. FLAG_IMMUTABLE keeps other apps from changing it.
    val pendingIntent = PendingIntent.getActivity(
        context,
        planPush.id.toInt(),
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
    builder.setContentIntent(pendingIntent)
    // Tapping the notification also removes it.
    builder.setAutoCancel(true)

    val notificationManager = NotificationManagerCompat.from(context)
    // Posting again with the same id replaces the notification already shown for that push.
    notificationManager.notify(planPush.id.toInt(), builder.build())
}
