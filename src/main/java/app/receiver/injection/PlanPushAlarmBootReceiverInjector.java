/*
 * Declares a single method that injects dependencies into a PlanPushAlarmBootReceiver.
 */
package app.receiver.injection;

import com.sysazo.travel.broadcast.PlanPushAlarmBootReceiver;

public interface PlanPushAlarmBootReceiverInjector {
    void injectBootReceiver(PlanPushAlarmBootReceiver planPushAlarmBootReceiver);
}
