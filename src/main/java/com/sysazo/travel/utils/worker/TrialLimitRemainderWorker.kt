/*
 * Posts a high-priority reminder notification about the trial limit once a delay has passed,
 * following the same steps as AccountLimitRemainderWorker but with the trial channel, strings and
 * TrialLimitNotification values. schedule enqueues one unique WorkManager request delayed by
 * TrialLimitNotification.interval(). doWork builds the notification with a tap intent to
 * MainActivity, checks the notification permission and posts it. Missing permission returns retry,
 * and any exception returns failure.
 */
package com.sysazo.travel.utils.worker

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.sysazo.travel.R
import com.sysazo.travel.constants.NotificationChannelType
import com.sysazo.travel.ui.top.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reminder.TrialLimitNotification

class TrialLimitRemainderWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Everything runs on the IO dispatcher, and the value of the try or catch branch is
        // returned as the work result.
        return withContext(Dispatchers.IO) {
            try {
                val builder = NotificationCompat.Builder(
                    applicationContext,
                    NotificationChannelType.TRIAL_LIMIT.getChannelId(applicationContext),
                ).apply {
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setSmallIcon(R.drawable.notification_icon)
                    setColor(ContextCompat.getColor(applicationContext, R.color.primary))
                    setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    setContentTitle(applicationContext.getString(R.string.warnings_push_about_trial_limit_title))
                    setContentText(applicationContext.getString(R.string.warnings_push_about_trial_limit_android_body))
                    setStyle(
                        NotificationCompat.BigTextStyle().run {
                            bigText(applicationContext.getString(R.string.warnings_push_about_trial_limit_android_body))
                        },
                    )
                    setAutoCancel(true)
                }
                // 通知タップ時の挙動を設定する。
                val intent = Intent(applicationContext, MainActivity::class.java).apply {
                    // Tapping clears the app's current task and opens MainActivity as a new one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // The pending intent uses TrialLimitNotification.notificationId as its request
                // code, the same number later passed to notify. FLAG_UPDATE_CURRENT means a repeat
                // call updates the existing pending intent instead of creating another.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        TrialLimitNotification.notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )


                val manager = NotificationManagerCompat.from(applicationContext)
                // Without the notification permission the work is not marked done, and retry makes
                // WorkManager run it again later.
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@withContext Result.retry()
                }

                // Posting with a fixed id replaces any earlier trial reminder still shown rather
                // than stacking a new one.
                manager.notify(
                    TrialLimitNotification.notificationId,
                    builder.build(),
                )
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }

    companion object {

        fun schedule(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(TrialLimitRemainderWorker::class.java)
                .setInitialDelay(TrialLimitNotification.interval().first, TrialLimitNotification.interval().second)
                .build()
            // REPLACE cancels a pending request under the same work name, so scheduling again
            // restarts the delay.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TrialLimitNotification.workName,
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                )
        }
    }
}
