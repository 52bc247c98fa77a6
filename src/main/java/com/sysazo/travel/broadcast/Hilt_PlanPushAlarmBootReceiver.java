/*
 * Base broadcast receiver that injects PlanPushAlarmBootReceiver's members from the receiver
 * component for the incoming context, at most once per instance. Injection is triggered from
 * onReceive, so a subclass that overrides onReceive gets its members only after this version has
 * run.
 */
package com.sysazo.travel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.BroadcastReceiverComponent;
import app.receiver.injection.PlanPushAlarmBootReceiverInjector;

import components.ComponentCaster;

public abstract class Hilt_PlanPushAlarmBootReceiver extends BroadcastReceiver {
    /**
     * Volatile so that the unlocked first check sees a write made by another thread under the
     * lock.
     */
    private volatile boolean injected = false;
    private final Object lock = new Object();

    private final boolean injectionDisabled;

    public Hilt_PlanPushAlarmBootReceiver() {
        injectionDisabled = false;
    }

    // Double-checked so the receiver's members are injected only once.
    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((PlanPushAlarmBootReceiverInjector) BroadcastReceiverComponent.componentFor(context)).injectBootReceiver((PlanPushAlarmBootReceiver) ComponentCaster.cast(this));
                    // Set only after injection returns, so if injection throws, the flag stays
                    // false and the next call retries.
                    injected = true;
                }
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
