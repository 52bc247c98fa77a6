// Stand-in for Play services' ActivityRecognitionClient: requests are accepted, but with no Play services recogniser no transition is ever sent.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {
    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }
}
