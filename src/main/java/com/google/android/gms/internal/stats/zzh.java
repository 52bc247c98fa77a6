/*
 * Holds the current StatsProvider in a volatile field, set at class load to a zzg built with null;
 * zza returns it.
 */
package com.google.android.gms.internal.stats;

import stats.StatsProvider;

public final class zzh {
    private final static StatsProvider zza;

    private static volatile StatsProvider zzb;

    public static StatsProvider zza() {
        return zzb;
    }

    static {
        zza = new zzg(null);

        zzb = zzh.zza;
    }
}
