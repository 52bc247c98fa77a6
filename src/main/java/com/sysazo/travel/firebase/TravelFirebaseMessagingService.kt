/*
 * Filters incoming push messages, shows them as notifications and forwards refreshed push tokens.
 * handleIntent sees each raw message intent first. It drops messages that the user's plan-member
 * or recommendation settings block, and builds a url from an opinion_id when none was sent.
 * Returning early there keeps the base service from processing the message at all.
 * onMessageReceived builds the notification, and onNewToken passes new tokens to the plan push use
 * case and to Adjust.
 */
package com.sysazo.travel.firebase

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.google.firebase.messaging.RemoteMessage
import com.sysazo.travel.R
import com.sysazo.travel.constants.NotificationChannelType
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.repository.ShareUrlBuilder
import app.plan.reservation.PlanPushUseCase

@AndroidEntryPoint
class TravelFirebaseMessagingService : Hilt_TravelFirebaseMessagingService() {
    /**
     * Used only in handleIntent, to turn an opinion_id into a short link url.
     */
    @Inject
    lateinit var feedbackRepository: ShareUrlBuilder

    @Inject
    lateinit var planPushUseCase: PlanPushUseCase

    override fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("url")
        if (url != null) {
            // プランメンバー向け通知の受信設定を確認
            val channelId = intent.getStringExtra("gcm.notification.android_channel_id")
            // Drops the message when it targets the plan-member channel and the user has turned
            // off pushes from the plan owner.
            if (channelId == NotificationChannelType.PLAN_MEMBER.getChannelId(applicationContext)
                && !PrefUserSettingsConfig.getPlanPushReceiveFromOwner(applicationContext)) {
                return
            }
            // A url in the app's custom scheme is treated as a recommendation and is dropped while
            // recommendation notifications are disabled.
            if (url.startsWith(getString(R.string.custom_scheme)) && !PrefUserSettingsConfig.isRecommendedNotificationEnabled(applicationContext)) {
                return
            }
        } else {
            // opinion_id からURLを組み立てる
            val opinionId = intent.getStringExtra("opinion_id")
            // Only a non-empty opinion_id gets a link, which is what makes the !! below hold.
            if (opinionId.isNullOrEmpty().not()) {
                // The link is written back as the url extra, so later handling sees it like a url
                // sent with the message.
                intent.putExtra("url", feedbackRepository.toShortLink(opinionId!!))
            }
        }
        super.handleIntent(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages show nothing.
        val notification = remoteMessage.notification ?: return

        // Every shown notification goes on the recommendation channel, whatever channel the
        // message named.
        val channelId = NotificationChannelType.RECOMMENDATION.getChannelId(applicationContext)
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(ContextCompat.getColor(applicationContext, R.color.theme_accent))
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setContentTitle(notification.title)
            .setContentText(notification.body)

        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            Util.isAdjustUninstallDetectionPayload(data)
        }

        if (data.containsKey("url")) {
            val url = data["url"]
            // For example, a custom-scheme url with recommendations off and a blank opinion_id
            // shows nothing, but the same message with an opinion_id is still shown.
            if (url?.startsWith(getString(R.string.custom_scheme)) == true &&
                !PrefUserSettingsConfig.isRecommendedNotificationEnabled(applicationContext) &&
                data["opinion_id"].isNullOrBlank()) {
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                65432,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(pendingIntent)
                .setAutoCancel(true)
        }
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The fixed id makes each new notification replace the one shown before.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    // 新しいIDが取得された時の処理
    override fun onNewToken(token: String) {
        // A new scope is made per call and nothing cancels it. Adjust gets the token only after
        // updateToken returns without throwing.
        CoroutineScope(SupervisorJob()).launch {
            planPushUseCase.updateToken(token)
            Adjust.setPushToken(token, applicationContext)
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 54321
    }
}
