/*
 * Runnable that reads a time from its zzl target and, once the clock has passed it, hands zzl.zzb
 * of that target to zzl.zze.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.util.DefaultClock;

import appset.TaskCallback;

final class zzj implements Runnable {
    final zzl zza;

    zzj(zzl target, TaskCallback callback) {
        this.zza = target;
    }

    @Override
    public final void run() {
        long expiryTime = this.zza.zza();
        // -1 marks an unset time; otherwise act once it has passed
        if (expiryTime != -1L && DefaultClock.getInstance().currentTimeMillis() > expiryTime) {
            zzl.zze(zzl.zzb(this.zza));
        }
    }
}
