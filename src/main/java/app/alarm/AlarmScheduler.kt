/*
 * Schedules and cancels exact wake-up alarms that send a broadcast to
 * PlanPushAlarmBroadcastReceiver. Both schedule and cancel build their PendingIntent through
 * createPendingIntent, so the alarm id doubles as the request code that lets cancel find what
 * schedule registered.
 */
package app.alarm

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import permission.PermissionChecker
import app.util.Logger
import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver
import java.util.Calendar

/**
 * アラームを登録するクラス
 */
class AlarmScheduler(private val context: Context) {

    private var alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * 設定したアラームの ID (requestCode) を渡して、削除も一意に行えるようにしたい
     *
     * @param id アラームID
     */
    private fun createPendingIntent(id: Long): PendingIntent {
        // Intentに登録する都合上Intで渡す
        val alarmId = id.toInt()
        val intent = Intent(context, PlanPushAlarmBroadcastReceiver::class.java).apply {
            putExtra("ALARM_ID_KEY", alarmId)
        }
        // The narrowed id becomes the request code, and only its low 32 bits survive, so
        // 4294967297L and 1L give the same PendingIntent. FLAG_UPDATE_CURRENT replaces the extras
        // of a matching PendingIntent instead of creating another.
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * アラームの設定を行う
     *
     * @param id アラームID
     */
    fun schedule(id: Long, triggerCalendar: Calendar) {
        // Because of >=, a trigger time equal to the current millisecond is still scheduled, while
        // earlier times are only logged.
        if (triggerCalendar.timeInMillis >= System.currentTimeMillis()) {
            Logger.debug("ALARMALARMALARM", "アラームをセットします_${id.toInt()}")

            // On API 34 and above, if both exact-alarm permissions are missing, schedule returns
            // without setting an alarm or logging.
            if (Build.VERSION.SDK_INT >= 34 &&
                !(PermissionChecker.hasPermission(context, Manifest.permission.USE_EXACT_ALARM)
                    || PermissionChecker.hasPermission(context, Manifest.permission.SCHEDULE_EXACT_ALARM))
            ) {
                // Android 14(API level 34) 以上の場合、アラーム設定実行前に USE_EXACT_ALARM か
                // SCHEDULE_EXACT_ALARM の権限を持っているかチェックしてからアラームを設定する
                return
            }

            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerCalendar.timeInMillis,
                createPendingIntent(id)
            )
        } else {
            // 過去のアラームは設定する必要なし
            Logger.debug("ALARMALARMALARM", "過去のアラームなので設定しません_${id.toInt()}")
        }
    }

    /**
     * アラームの解除
     *
     * @param id アラームID
     */
    fun cancel(id: Long) {
        Logger.debug("ALARMALARMALARM", "アラームを解除します_${id.toInt()}")
        // Cancel works by rebuilding an equal PendingIntent with the same receiver class and
        // request code. The extra is not part of that match.
        alarmManager.cancel(createPendingIntent(id))
    }
}
