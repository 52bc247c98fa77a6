/*
 * Declares a single method that injects dependencies into a PlanPushAlarmBroadcastReceiver.
 */
package app.receiver.injection;

import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;

public interface PlanPushAlarmBroadcastReceiverInjector {
    void injectBroadcastReceiver(PlanPushAlarmBroadcastReceiver planPushAlarmBroadcastReceiver);
}
