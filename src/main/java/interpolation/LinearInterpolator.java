/*
 * Turns a progress amount into an eased value by calling Easing.easeInOutQuad with start 0, change
 * 1 and amountRatio as the span.
 */
package interpolation;

import animation.Easing;

public class LinearInterpolator implements Interpolator {

	@Override
	public double interpolate(float amount, float amountRatio) {
		return Easing.easeInOutQuad(amount, 0.0, 1.0, amountRatio);
	}
}
