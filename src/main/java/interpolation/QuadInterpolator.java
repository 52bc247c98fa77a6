/*
 * Turns a progress amount into an eased value by calling Easing.easeInQuad with start 0, change 1
 * and amountRatio as the span.
 */
package interpolation;

import animation.Easing;

public class QuadInterpolator implements Interpolator {
    @Override
    public double interpolate(float amount, float amountRatio) {
        return Easing.easeInQuad(amount, 0.0, 1.0, amountRatio);
    }
}
