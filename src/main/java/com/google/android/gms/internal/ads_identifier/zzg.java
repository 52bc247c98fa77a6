/*
 * Implements AdsIdentifierProvider with no members beyond a public no-argument constructor.
 */
package com.google.android.gms.internal.ads_identifier;

import adsidentifier.AdsIdentifierProvider;

final class zzg implements AdsIdentifierProvider {
    public zzg() {}
}
