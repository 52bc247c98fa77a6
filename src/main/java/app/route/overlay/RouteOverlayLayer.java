/*
 * Map layer that draws a list of RouteSegments once per stroke painter. Every method touching
 * segments, painters or the multi-segment is synchronized on the layer, so edits wait for a frame
 * in progress. The multi-segment is only per-frame scratch: it is refilled for each painter and
 * emptied after the frame.
 */
package app.route.overlay;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class RouteOverlayLayer extends BaseLayer {

    private Context context = null;

    private NTNvCamera camera;

    private List<INTNvGLStrokePainter> painters = null;

    private NTNvMultiSegment multiSegment;

    private List<RouteSegment> segments;

    private int strokeWidth;

    public RouteOverlayLayer(Context context, RenderContext renderContext) {

        super(renderContext);

        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stroke width in pixels for 28 density-independent units, e.g. 56 at density 2.0.
        strokeWidth = (int) (28f * dm.density);

        camera = new NTNvCamera();

        multiSegment = new NTNvMultiSegment();
        segments = new ArrayList<>();
        painters = new ArrayList<>();
    }

    @Override
    public void update2(GraphicContext graphicContext) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext graphicContext, RenderContext renderContext) {

        // The copy is taken before the projection switch below, and even when there are no
        // segments to draw.
        camera.set(renderContext.getCamera());

        renderContext.getCamera().setProjectionPerspective();

        if(segments.isEmpty()) return;

        for(INTNvGLStrokePainter painter : painters) {

            // Refilled for each painter, so each render sees every segment once.
            multiSegment.clear();

            for(RouteSegment segment : segments) {
                multiSegment.addSegment(segment);
            }

            multiSegment.render(graphicContext, renderContext.getCamera(), painter);
        }

        // Leaves the multi-segment empty between frames, so it holds no segment references once
        // drawing ends.
        multiSegment.clear();
    }

    @Override
    protected synchronized boolean handleGesture(TouchState touchState) {
        return false;
    }

    public synchronized void addSegment(RouteSegment segment) {

        segments.add(segment);
    }

    public synchronized void clearPainters() {
        painters.clear();
    }

    public synchronized void clearCache() {
        multiSegment.clear();
    }

    public void onResume() {

    }

    @Override
    public void onDestroy() {
        camera.destroy();
    }

    @Override
    public synchronized void onUnload() {

    }

    public synchronized void removeSegment(RouteSegment segment) {
        segments.remove(segment);
    }

    public synchronized void setPainters(List<INTNvGLStrokePainter> painters) {

        this.painters.clear();
        // Copies the entries, so later changes to the caller's list do not affect drawing.
        this.painters.addAll(painters);
    }
}
