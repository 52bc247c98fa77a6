/*
 * Groups clickable segments so they can be drawn and hit-tested together. Every added segment goes
 * into a native multi-segment, which renders and intersects them, and also into a Java list that
 * maps the native pointer of a hit back to its ClickableSegment. release destroys every segment
 * and then the container, after which the group must not be used.
 */
package obvolin;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.ArrayList;
import java.util.List;

import app.render.gl.GraphicContext;

public class FigureSegmentGroup {
    
    private final NTNvMultiSegment multiSegment;
    private final List<ClickableSegment> segments;

    private boolean visible = false;

    public FigureSegmentGroup() {
        super();
        this.multiSegment = new NTNvMultiSegment();
        this.segments = new ArrayList<ClickableSegment>();
    }

    public void addSegment(ClickableSegment segment) {
        this.multiSegment.addSegment(segment);
        this.segments.add(segment);
    }

    public void release() {
        for (ClickableSegment segment : this.segments) {
            segment.destroy();
        }
        segments.clear();
        multiSegment.destroy();
    }

    /**
     * A result of 0 means no hit, and a nonzero pointer that matches no listed segment also yields
     * null. The caller reads the hit point back from clickPosition.
     */
    public synchronized ClickableSegment intersectsSegment(NTNvCamera camera, RectF rect, float focusPoint, PointF clickPosition) {
        long segmentPtr = multiSegment.intersectsByGround(camera, rect, focusPoint, clickPosition);
        if (segmentPtr != 0L) {
            for (ClickableSegment segment : segments) {
                if (segment.matchesNative(segmentPtr)) {
                    return segment;
                }
            }
        }
        return null;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public void render(GraphicContext graphicContext, NTNvProjectionCamera projectionCamera, INTNvGLStrokePainter strokePainter) {
        if (strokePainter == null) return;
        multiSegment.render(graphicContext, projectionCamera, strokePainter);
    }

    /**
     * render does not consult this flag; ObvoLinOverlay checks it only when dispatching clicks.
     */
    public final void setVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
    }
}
