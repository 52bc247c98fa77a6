/*
 * Two static setters write straight into the broadcast receiver's fields.
 * injectSecondaryDependency sets pushHelper from a PlanPushApi, and injectDependency sets
 * pushUseCase from a PlanPushUseCase. The two are independent, so they can run in either order,
 * and each overwrites any earlier value without checking for null.
 */
package app.receiver.injection;

import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;

import app.api.PlanPushApi;
import app.plan.reservation.PlanPushUseCase;

import injectors.MembersInjector;

public final class PlanPushAlarmBroadcastReceiverMembersInjector
        implements MembersInjector<PlanPushAlarmBroadcastReceiver> {
    public static void injectSecondaryDependency(
            PlanPushAlarmBroadcastReceiver planPushAlarmBroadcastReceiver,
            PlanPushApi planPushApi) {
        planPushAlarmBroadcastReceiver.pushHelper = planPushApi;
    }

    public static void injectDependency(
            PlanPushAlarmBroadcastReceiver planPushAlarmBroadcastReceiver,
            PlanPushUseCase planPushUseCase) {
        planPushAlarmBroadcastReceiver.pushUseCase = planPushUseCase;
    }
}
