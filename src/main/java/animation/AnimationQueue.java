/*
 * Holds the running animations. Adding one cancels and drops running animations of the same type
 * unless that type is DEFAULT, then starts it on System.currentTimeMillis and appends it. update
 * must get times from that same clock, because elapsed time is measured from the start time.
 */
package animation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnimationQueue {
    private List<Animation> activeAnimations = new CopyOnWriteArrayList<>();
    private List<Animation> finishedAnimations = new CopyOnWriteArrayList<>();

    public void add(Animation animation) {
        if (animation == null) return;
        cancelByType(animation.getType());
        animation.start(System.currentTimeMillis());
        activeAnimations.add(animation);
    }

    public void cancelAll() {
        // Iterating the copy-on-write snapshot allows removal inside the loop; cancel notifies a
        // listener only for animations not already finished.
        for (Animation animation : activeAnimations) {
            animation.cancel();
            activeAnimations.remove(animation);
        }
    }

    public void cancelByType(AnimationType type) {
        if (type == null || type == AnimationType.DEFAULT) return;
        finishedAnimations.clear();
        for (Animation animation : activeAnimations) {
            if (animation.getType() == type) {
                animation.cancel();
                finishedAnimations.add(animation);
            }
        }
        if (finishedAnimations.size() == 0) return;
        activeAnimations.removeAll(finishedAnimations);
    }

    public void update(long currentTimeMillis) {
        for (Animation animation : activeAnimations) {
            animation.update(currentTimeMillis);
            if (animation.isFinished()) activeAnimations.remove(animation);
        }
    }
}
