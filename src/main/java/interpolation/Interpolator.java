/*
 * Common contract through which each easing strategy maps a progress amount and a span to an eased
 * value.
 */
package interpolation;

public interface Interpolator {
	double interpolate(float amount, float amountRatio);
}
