/*
 * Sets the boot receiver's useCase field directly from the given PlanPushUseCase, with no null
 * check, and replaces any value already there.
 */
package app.receiver.injection;

import com.sysazo.travel.broadcast.PlanPushAlarmBootReceiver;

import app.plan.reservation.PlanPushUseCase;

import injectors.MembersInjector;

public final class PlanPushAlarmBootReceiverMembersInjector implements MembersInjector<PlanPushAlarmBootReceiver> {
    public static void injectDependency(PlanPushAlarmBootReceiver planPushAlarmBootReceiver, PlanPushUseCase planPushUseCase) {
        planPushAlarmBootReceiver.useCase = planPushUseCase;
    }
}
