package com.sysazo.travel.broadcast

import android.content.Context
import android.content.Intent
import app.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.plan.reservation.PlanPushUseCase

@AndroidEntryPoint
class PlanPushAlarmBootReceiver : Hilt_PlanPushAlarmBootReceiver() {
    @Inject
    lateinit var useCase: PlanPushUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // AlarmManager alarms are cleared by a reboot, so they are rebuilt only on this action.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {}
            else -> return
        }
        Logger.info("ALARMALARMALARM", "アラームを再作成します")
        // onReceive returns before allAlarmReboot() finishes, so goAsync keeps the broadcast, and
        // the process with it, alive until the alarms are set again.
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob()).launch {
            try {
                useCase.allAlarmReboot()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
