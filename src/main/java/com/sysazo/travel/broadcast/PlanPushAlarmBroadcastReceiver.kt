/*
 * Handles a fired plan-push alarm by looking up the stored push for the alarm id and then its
 * plan's master settings. If the master is inactive, nothing is shown. A promotion push only posts
 * the local notification, and any other type first sends the push to members when the master
 * allows it, then notifies. The work runs in a new coroutine scope.
 */
package com.sysazo.travel.broadcast

import android.content.Context
import android.content.Intent
import app.api.PlanPushApi
import app.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.sysazo.travel.data.entity.push.PlanPushType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.receiver.injection.notifyPlanPush
import app.plan.reservation.PlanPushUseCase

@AndroidEntryPoint
class PlanPushAlarmBroadcastReceiver : Hilt_PlanPushAlarmBroadcastReceiver() {

    @Inject
    lateinit var pushUseCase: PlanPushUseCase

    @Inject
    lateinit var pushHelper: PlanPushApi

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A missing extra gives 0, which is then looked up as plan push 0.
        val alarmId =
            intent.getIntExtra("ALARM_ID_KEY", 0)
        Logger.info("ALARMALARMALARM", "アラームを受信しました_$alarmId")
        CoroutineScope(SupervisorJob()).launch {
            // The onFailure below covers this lookup and the work done in mapCatching.
            runCatching {
                pushUseCase.getPlanPush(alarmId.toLong())
            }.mapCatching { planPush ->
                val planPushMaster = pushUseCase.getPlanPushMaster(planPush.planId)
                // Ends the coroutine silently: no notification is posted, and the onFailure log
                // below is not reached.
                if (!planPushMaster.isActive) return@launch

                val planPushType = PlanPushType.from(planPush.type)
                if (planPushType.isPromotion) {
                    // プロモーションはアラーム通知のみ
                    notifyPlanPush(context, planPush)
                } else {
                    // プロモーション以外はメンバー送信したうえでアラーム通知
                    runCatching {
                        if (planPushMaster.sendMemberEnabled) {
                            pushUseCase.sendPush(
                                planPush.planId,
                                planPush.deliveryDate,
                                planPush.deliveryTime
                            )
                        }
                    }.onFailure {
                        Logger.info("ALARMALARMALARM", it.message)
                    }
                    notifyPlanPush(context, planPush)
                }
            }.onFailure {
                // Reached when the lookup, the master fetch or the notification throws.
                Logger.info("ALARMALARMALARM", "プッシュ情報の取得に失敗しました_$alarmId")
            }
        }
    }
}
