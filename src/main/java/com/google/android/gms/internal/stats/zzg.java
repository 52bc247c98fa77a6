/*
 * Implements StatsProvider with an empty constructor taking an a_2; zzh passes null.
 */
package com.google.android.gms.internal.stats;

import stats.StatsProvider;

final class zzg implements StatsProvider {

    zzg(a_2 statsKey) {
    }
}
