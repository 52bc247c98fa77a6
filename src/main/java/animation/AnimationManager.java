/*
 * Keeps the running animations. Adding one cancels and drops any running animation of the same
 * non-DEFAULT type, and update drops each animation once it reports finished. Both lists are
 * copy-on-write, so loops walk a snapshot and may remove from the list they iterate.
 */
package animation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnimationManager {
    private List<Animation> activeAnimations = new CopyOnWriteArrayList<>();
    private List<Animation> finishedAnimations = new CopyOnWriteArrayList<>();

    public void add(Animation animation) {
        if (animation == null) return;
        cancelByType(animation.getType());
        animation.start(System.currentTimeMillis());
        activeAnimations.add(animation);
    }

    public void cancelByType(AnimationType type) {
        if (type == null || type == AnimationType.DEFAULT) return;
        // finishedAnimations is only scratch space shared by calls; clearing it first means
        // removeAll drops only this call's cancellations.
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
