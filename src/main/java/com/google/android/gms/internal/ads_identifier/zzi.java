/*
 * Keeps a volatile static AdsIdentifierProvider set to a new zzg at class load; both static
 * methods have empty bodies.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;

import adsidentifier.AdsIdentifierProvider;

public final class zzi {
    private static volatile AdsIdentifierProvider zza = new zzg();

    @TargetApi(28)
    public static void zza() {}

    public static void zzb(int code) {}
}
