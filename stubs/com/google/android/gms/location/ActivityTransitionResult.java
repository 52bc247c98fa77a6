// Stand-in for Play services' ActivityTransitionResult: the transition events carried in a broadcast intent.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ActivityTransitionResult implements Serializable {
    private static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    private final ArrayList<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents) {
        this.transitionEvents = new ArrayList<>(transitionEvents);
    }

    /**
     * Reads a Serializable extra, unlike Play services, which packs the result as a parcel; an
     * absent result gives null.
     */
    public static ActivityTransitionResult extractResult(Intent intent) {
        Object result = intent != null ? intent.getSerializableExtra(EXTRA) : null;
        return result instanceof ActivityTransitionResult ? (ActivityTransitionResult) result : null;
    }

    public List<ActivityTransitionEvent> getTransitionEvents() {
        return transitionEvents;
    }
}
