/*
 * Turns a progress amount into an eased value by calling Easing.easeOutQuad with start 0, change 1
 * and amountRatio as the span.
 */
package interpolation;

import animation.Easing;

public class CubicInterpolator implements Interpolator {
    @Override
    public double interpolate(float amount, float amountRatio) {
        return Easing.easeOutQuad(amount, 0.0, 1.0, amountRatio);
    }
}
