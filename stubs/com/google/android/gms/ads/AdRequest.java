// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
}
