/*
 * Closeable whose factory zza returns one shared instance whatever its arguments; close does
 * nothing.
 */
package com.google.android.gms.internal.stats;

import java.io.Closeable;

import stats.StatsConfig;

public final class zzb implements Closeable {
    /**
     * Built once at class load and returned by every zza call.
     */
    private static final zzb zza = new zzb(false, null);

    private zzb(boolean enable, zzd event) {

    }

    public static zzb zza(boolean enable, StatsConfig config) {
        return zza;
    }

    @Override
    public final void close() {

    }
}
