/*
 * Animates a two-dimensional offset from zero toward a target by reporting per-frame deltas rather
 * than positions, and keeps a running sum of the deltas already sent.
 */
package animation;

public class OffsetAnimation extends Animation {
    private float accumulatedX = 0f;
    private float accumulatedY = 0f;
    private float targetX;
    private float targetY;
    private OffsetListener listener4;

    public interface OffsetListener {
        void onUpdate(float x, float y);
    }

    public OffsetAnimation(float x, float y) {
        this.targetX = x;
        this.targetY = y;
    }

    @Override
    public boolean applyFrame(long elapsedTime) {
        float deltaX;
        float deltaY;
        boolean finished = false;
        if (elapsedTime >= this.duration) {
            // The last frame sends whatever remains, so the deltas add up to exactly the target
            // despite float rounding in earlier frames.
            deltaX = this.targetX - this.accumulatedX;
            deltaY = this.targetY - this.accumulatedY;
            finished = true;
        } else {
            double progress = interpolator != null ? interpolator.interpolate(elapsedTime, duration) : (double) elapsedTime / (double) duration;
            // Example: target x 100 with progress 0.3 and then 0.5 sends 30 and then 20, and the
            // final frame sends 50.
            deltaX = (float) ((double) this.targetX * progress - (double) this.accumulatedX);
            deltaY = (float) ((double) this.targetY * progress - (double) this.accumulatedY);
        }
        if (this.listener4 != null) {
            this.listener4.onUpdate(deltaX, deltaY);
        }
        this.accumulatedX += deltaX;
        this.accumulatedY += deltaY;
        return finished;
    }

    public void setListener(OffsetListener listener) {
        this.listener4 = listener;
    }
}
