/*
 * Animates a screen point between two PointF values. It builds a new PointF on each frame for an
 * optional listener and finishes on the exact end point once elapsed time reaches the duration.
 */
package animation;

import android.graphics.PointF;

public class PointAnimation extends Animation {
    private PointListener listener5;
    private PointF startPoint;
    private PointF endPoint;

    public interface PointListener {
        void onUpdate(PointF point);
    }

    public PointAnimation(PointF start, PointF end) {
        // Keeps its own PointF objects built from the coordinates, so later changes to the
        // caller's points don't affect the animation.
        this.startPoint = new PointF(start.x, start.y);
        this.endPoint = new PointF(end.x, end.y);
    }

    @Override
    public boolean applyFrame(long elapsedTime) {
        PointF interpolated = new PointF();
        boolean finished = false;
        if (elapsedTime >= this.duration) {
            interpolated.set(this.endPoint);
            finished = true;
        } else if (interpolator != null) {
            float progress = (float) interpolator.interpolate(elapsedTime, duration);
            interpolated.x = (endPoint.x - startPoint.x) * progress + startPoint.x;
            interpolated.y = (endPoint.y - startPoint.y) * progress + startPoint.y;
        } else {
            long ratio = elapsedTime / duration;
            // Without an interpolator the point moves linearly; for example, x from 0 to 200 over
            // 1000 ms gives 50 at 250 ms.
            interpolated.x = startPoint.x + (float) elapsedTime * (endPoint.x - startPoint.x) / (float) duration;
            interpolated.y = startPoint.y + (float) elapsedTime * (endPoint.y - startPoint.y) / (float) duration;
        }
        if (this.listener5 != null) {
            this.listener5.onUpdate(interpolated);
        }
        return finished;
    }

    public void setListener(PointListener listener) {
        this.listener5 = listener;
    }
}
