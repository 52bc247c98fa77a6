/*
 * Contract for a sized, scalable item drawn with a graphics context, a projection camera and a
 * matrix, which also reports an anchor point per alignment and releases its resources.
 */
package app.bitmap;

import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.geom.Mat4;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

public interface Overlay {
    int getWidth();

    int getHeight();

    void draw(GraphicContext gc, NTNvProjectionCamera camera, Mat4 matrix);

    // アンカーポイント
    PointF anchorPoint(TrafficTypes.Alignment pAlignment);

    void release(GraphicContext gc);

    /**
     * スケールを設定します。
     *
     * @param scale スケール
     */
    void setScale(float scale);
}
