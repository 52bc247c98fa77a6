/*
 * Runs several child animations as one, giving each child the group's elapsed time minus that
 * child's own delay, and finishes only when every child reports done.
 */
package animation;

import java.util.ArrayList;

public class AnimationGroup extends Animation {
	private ArrayList<Animation> animations;

	public AnimationGroup() {
		this.animations = new ArrayList<>();
	}

	public synchronized boolean applyFrame(long elapsedTime) {
		// With no children this stays true, so an empty group ends on its first frame.
		boolean allFinished = true;
		for (Animation animation : animations) {
			long childElapsed = elapsedTime - animation.delay;
			boolean childFinished = false;
			if (childElapsed >= 0) {
				childFinished = animation.applyFrame(childElapsed);
			}
			if (!childFinished) {
				allFinished = false;
			}
		}
		return allFinished;
	}

	public void addAnimation(Animation animation2) {
		this.animations.add(animation2);
	}
}
