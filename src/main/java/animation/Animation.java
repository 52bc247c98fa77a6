/*
 * Base class for time-driven animations: start records a base time and clears finished, and update
 * turns each later time on the same clock into milliseconds elapsed after the delay for the
 * subclass's applyFrame. Completion and cancel both set the finished flag, and the optional
 * listener hears start, cancel and end.
 */
package animation;

import animator.MapFacade;
import interpolation.Interpolator;
import interpolation.SineInterpolator;

public abstract class Animation {
	AnimationType type = AnimationType.DEFAULT;
	long duration = 0L;
	Interpolator interpolator = new SineInterpolator();
	long startTime = -1L;
	boolean finished = false;
	long delay;
	private MapFacade.MapAnimationListener listener;

	public boolean isFinished() {
		return finished;
	}

	public AnimationType getType() {
		return type;
	}

	public long getDuration() {
		return duration;
	}

	public void setListener(MapFacade.MapAnimationListener listener) {
		this.listener = listener;
	}

	public void setType(AnimationType type) {
		this.type = type;
	}

	public void setDuration(long duration) {
		this.duration = (duration < 0 ? 0L : duration);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	/**
	 * Restarting clears finished, so a finished or cancelled animation can run again from the new
	 * base time.
	 */
	public synchronized void start(long baseTime) {
		finished = false;
		startTime = baseTime;
		if (listener != null) listener.onAnimationStart();
	}

	public final synchronized void cancel() {
		if (!finished) {
			finished = true;
			if (listener != null) listener.onAnimationCancel();
		}
	}

	/**
	 * Accepts absolute time and converts to elapsed-time-based applyFrame().
	 */
	public final synchronized void update(long currentTimeMillis) {
		if (finished) return;

		// Example: startTime 1000, delay 200 and current time 1500 give elapsed 300; any time
		// before 1200 skips the frame.
		long elapsed = currentTimeMillis - startTime - delay;
		if (elapsed < 0) return;

		boolean done = applyFrame(elapsed);
		if (done) {
			finished = true;
			if (listener != null) listener.onAnimationEnd();
		}
	}

	/**
	 * Applies animation frame using elapsed time (ms since start, after the delay).
	 * Returns true when the animation has finished.
	 */
	public abstract boolean applyFrame(long elapsedTime);
}
