// Stand-in for the Adjust SDK: logs the attribution calls and sends nothing.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void appWillOpenUrl(Uri url, Context context) {
        Log.d(TAG, "deep link " + url);
    }

    public static void setPushToken(String token, Context context) {
        Log.d(TAG, "push token set");
    }
}
