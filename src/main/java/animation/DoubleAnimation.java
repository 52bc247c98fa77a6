/*
 * Animates one double from a start value to an end value and reports each frame's value to an
 * optional listener; once the duration has passed it reports exactly the end value and finishes.
 */
package animation;

public class DoubleAnimation extends Animation {
	private DoubleListener listener6;
	private double startValue;
	private double endValue;

	public interface DoubleListener {
		void onUpdate(double value);
	}

	public DoubleAnimation(double startValue, double endValue) {
		this.startValue = startValue;
		this.endValue = endValue;
	}

	public boolean applyFrame(long elapsedTime) {
		double interpolated;
		boolean finished = false;
		if (elapsedTime >= this.duration) {
			interpolated = this.endValue;
			finished = true;
		} else {
			if (this.interpolator != null) {
				double progress = this.interpolator.interpolate(elapsedTime, this.duration);
				interpolated = this.startValue + (this.endValue - this.startValue) * progress;
			} else {
				// Reached only when the interpolator was set to null. Callers here pass
				// elapsedTime of 0 or more, so duration is positive. Example: 10 to 20 over 400 ms
				// gives 12.5 at 100 ms.
				interpolated = this.startValue + (this.endValue - this.startValue) * (double) elapsedTime / (double) this.duration;
			}
		}

		if (this.listener6 != null) {
			this.listener6.onUpdate(interpolated);
		}

		return finished;
	}

	public void setListener(DoubleListener listener) {
		this.listener6 = listener;
	}
}
