package com.google.android.gms.internal.cloudmessaging;

import messaging.MessagingProvider;

/**
 * Holds the current {@link MessagingProvider}, initially a {@link zzd}.
 */
public final class zze {
    private final static MessagingProvider zza;

    private static volatile MessagingProvider zzb;

    public static MessagingProvider zza() {
        return zzb;
    }

    static {
        zza = new zzd(null);

        // Set after zza is built, so zza() returns that instance once the class is initialised.
        zzb = zze.zza;
    }
}
