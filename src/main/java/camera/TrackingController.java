package camera;

import android.content.Context;

import animation.AnimationGroup;
import app.map.overlay.LocationSpec;
import callout.TrafficTypes.FollowMode;

/**
 * Keeps the user's tracked state: the follow mode, the last location spec, the icon style and the
 * animations that move the camera and the user icon towards the latest fix.
 */
public class TrackingController {

    /** Time an update of the user's location takes to animate, in milliseconds. */
    private static final int DURATION = 1000;

    private FollowMode mode = FollowMode.NONE;
    private LocationSpec spec = new LocationSpec(LocationSpec.DEFAULT_LOCATION, Float.MIN_VALUE, Float.MIN_VALUE);
    private int style;
    private AnimationGroup animationGroup;
    private AnimationGroup userAnimationGroup;

    public TrackingController(Context context) {
    }

    public FollowMode getMode() {
        return mode;
    }

    public void setMode(FollowMode mode) {
        this.mode = mode == null ? FollowMode.NONE : mode;
    }

    public LocationSpec getSpec() {
        return spec;
    }

    public void setSpec(LocationSpec spec) {
        this.spec = spec;
    }

    public int getDuration() {
        return DURATION;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setAnimationGroup(AnimationGroup group) {
        animationGroup = group;
    }

    public void setUserAnimationGroup(AnimationGroup group) {
        userAnimationGroup = group;
    }

    /** Stops the animations of the previous update. */
    public void reset() {
        if (animationGroup != null) {
            animationGroup.cancel();
            animationGroup = null;
        }
        if (userAnimationGroup != null) {
            userAnimationGroup.cancel();
            userAnimationGroup = null;
        }
    }
}
