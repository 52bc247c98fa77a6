// Stand-in for Play services' ActivityRecognition.
package com.google.android.gms.location;

import android.content.Context;

public class ActivityRecognition {
    /**
     * The context is unused in this stub; Play services builds its client on it.
     */
    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}
