/*
 * Builds configured map animations. Each factory method creates an offset, direction, location,
 * point or plain value animation from a start and a target. It copies the duration and a fresh
 * interpolator from the AnimationConfig, then attaches both the typed value listener and the map
 * animation listener before returning the animation. The methods share no state, so they can be
 * called in any order. Only the direction factory changes its inputs, wrapping angles so the
 * animation turns the short way round.
 */
package animation;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

import animation.AnimationConfig;
import animation.LocationAnimation;
import animation.OffsetAnimation;
import animation.PointAnimation;
import animation.DoubleAnimation;

import animator.MapFacade;

public class AnimationFactory {

    /**
     * Each setListener call binds at compile time to the overload matching its argument's type, so
     * the value listener and the map listener are attached through separate calls.
     */
    public static OffsetAnimation createOffsetAnimation(
            final float startOffset, final float targetOffset,
            final AnimationConfig animationConfig,
            final OffsetAnimation.OffsetListener offsetListener,
            final MapFacade.MapAnimationListener mapAnimationListener
    ) {
        final OffsetAnimation offsetAnimation = new OffsetAnimation(startOffset, targetOffset);
        offsetAnimation.setDuration(animationConfig.getDuration());
        offsetAnimation.setInterpolator(animationConfig.createInterpolator());
        offsetAnimation.setListener(offsetListener);
        offsetAnimation.setListener(mapAnimationListener);
        return offsetAnimation;
    }

    public static DoubleAnimation createDirectionAnimation(
            float startValue,
            float targetValue,
            final AnimationConfig animationConfig,
            final DoubleAnimation.DoubleListener doubleListener,
            final MapFacade.MapAnimationListener mapAnimationListener
    ) {
        // Java's % keeps the sign of the dividend, so a negative angle stays negative; adding 360
        // brings it into [0, 360). Example: -30 % 360 is -30, which becomes 330.
        startValue = startValue % 360f;
        if (startValue < 0f) {
            startValue += 360f;
        }
        targetValue = targetValue % 360f;
        if (targetValue < 0f) {
            targetValue += 360f;
        }
        // When the angles are 180 degrees or more apart, the target is shifted by a full turn so
        // the value moves the shorter way. Example: start 350 and target 10 give a diff of 340, so
        // the target becomes 370 and the value rises by 20; start 10 and target 350 give a target
        // of -10. At exactly 180, start 0 and target 180 give a target of -180.
        float diff = Math.abs(startValue - targetValue);
        if (diff >= 180f) {
            if (startValue > targetValue) {
                targetValue += 360f;
            } else {
                targetValue -= 360f;
            }
        }
        // The target handed over here may lie outside [0, 360), so the animated range can run past
        // 0 or 360.
        final DoubleAnimation doubleAnimation = new DoubleAnimation(startValue, targetValue);
        doubleAnimation.setDuration(animationConfig.getDuration());
        doubleAnimation.setInterpolator(animationConfig.createInterpolator());
        doubleAnimation.setListener(doubleListener);
        doubleAnimation.setListener(mapAnimationListener);
        return doubleAnimation;
    }

    public static LocationAnimation createLocationAnimation(
            final NTGeoLocation startTouchCenter,
            final NTGeoLocation geoLocation,
            final AnimationConfig animationConfig,
            final LocationAnimation.LocationListener2 locationListener,
            final MapFacade.MapAnimationListener mapAnimationListener
    ) {
        final LocationAnimation animation = new LocationAnimation(startTouchCenter, geoLocation);
        animation.setDuration(animationConfig.getDuration());
        animation.setInterpolator(animationConfig.createInterpolator());
        animation.setListener(locationListener);
        animation.setListener(mapAnimationListener);
        return animation;
    }

    public static PointAnimation createPointAnimation(
            final PointF startPoint,
            final PointF targetPoint,
            final AnimationConfig animationConfig,
            final PointAnimation.PointListener pointListener,
            final MapFacade.MapAnimationListener mapAnimationListener
    ) {
        final PointAnimation pointAnimation = new PointAnimation(startPoint, targetPoint);
        pointAnimation.setDuration(animationConfig.getDuration());
        pointAnimation.setInterpolator(animationConfig.createInterpolator());
        pointAnimation.setListener(pointListener);
        pointAnimation.setListener(mapAnimationListener);
        return pointAnimation;
    }

    /**
     * Unlike createDirectionAnimation, these values are passed on unchanged, with no wrapping
     * and no choice of the shorter direction.
     */
    public static DoubleAnimation createValueAnimation(
            final float startValue,
            final float targetValue,
            final AnimationConfig animationConfig,
            final DoubleAnimation.DoubleListener doubleListener,
            final MapFacade.MapAnimationListener mapAnimationListener
    ) {
        final DoubleAnimation doubleAnimation = new DoubleAnimation(startValue, targetValue);
        doubleAnimation.setDuration(animationConfig.getDuration());
        doubleAnimation.setInterpolator(animationConfig.createInterpolator());
        doubleAnimation.setListener(doubleListener);
        doubleAnimation.setListener(mapAnimationListener);
        return doubleAnimation;
    }
}
