// Invented library name for Balloon's BalloonAnimation.
package wk;

import com.skydoves.balloon.BalloonAnimation;

public enum AnimationStyle {
    NONE(BalloonAnimation.NONE),
    FADE(BalloonAnimation.FADE),
    ELASTIC(BalloonAnimation.ELASTIC),
    OVERSHOOT(BalloonAnimation.OVERSHOOT),
    CIRCULAR(BalloonAnimation.CIRCULAR);

    final BalloonAnimation animation;

    AnimationStyle(BalloonAnimation animation) {
        this.animation = animation;
    }
}
