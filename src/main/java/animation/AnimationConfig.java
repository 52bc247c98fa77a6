/*
 * Holds a duration and an easing choice, and turns that choice into an interpolator object for an
 * animation.
 */
package animation;

import interpolation.CubicInterpolator;
import interpolation.Interpolator;
import interpolation.LinearInterpolator;
import interpolation.QuadInterpolator;
import interpolation.SineInterpolator;

public class AnimationConfig {
    public enum InterpolatorType {
        LINEAR,
        EASE_IN,
        EASE_OUT,
        IN_OUT
    }

    /**
     * The only constructor overwrites both defaults, so they never reach a built config.
     */
    private long duration = 0L;
    private InterpolatorType interpolatorType = InterpolatorType.LINEAR;

    /**
     * The duration is kept as given. Only Animation.setDuration turns negatives into 0.
     */
    public AnimationConfig(long duration, InterpolatorType type) {
        this.duration = duration;
        this.interpolatorType = type;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Builds a new interpolator on every call, so each caller gets its own instance.
     */
    public Interpolator createInterpolator() {
        switch (interpolatorType) {
            case LINEAR:
                return new SineInterpolator();
            case EASE_IN:
                return new QuadInterpolator();
            case EASE_OUT:
                return new CubicInterpolator();
            case IN_OUT:
                return new LinearInterpolator();
            default:
                return new SineInterpolator();
        }
    }
}
