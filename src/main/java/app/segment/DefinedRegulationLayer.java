/*
 * Draws a set of multi-segments with a list of stroke styles. Each style produces one pass over
 * every segment. drawContent and every mutator except onUnload and update2 are synchronized on the
 * layer, so the lists cannot change during a draw. Each effective change requests a redraw. The
 * layer does not consume touch gestures.
 */
package app.segment;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.TouchState;
import app.layer.StrokeStyle;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * The lines of the defined regulations in view, drawn once for each stroke style of the list (the
 * outline first), each pass over every segment.
 */
public class DefinedRegulationLayer extends BaseLayer {

    /**
     * Drawing order within a pass follows the order of adding.
     */
    private final List<NTNvMultiSegment> segments = new ArrayList<>();
    /**
     * Replaced wholesale by setStrokeStyleList with a copy, so later changes to the caller's list
     * do not reach the drawing.
     */
    private List<StrokeStyle> strokeStyles = new ArrayList<>();

    public DefinedRegulationLayer(RenderContext renderContext) {
        super(renderContext);
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        // With no segments, no painter is created at all.
        if (segments.isEmpty()) {
            return;
        }
        for (StrokeStyle style : strokeStyles) {
            // A painter is created for each style on each draw and destroyed after its pass. For
            // example, 2 styles and 3 segments give 6 render calls and 2 painters.
            INTNvGLStrokePainter painter = style.createPainter();
            // A style that yields no painter is skipped, and the other styles still draw.
            if (painter == null) {
                continue;
            }
            for (NTNvMultiSegment segment : segments) {
                segment.render(gc, rc.getCamera(), painter);
            }
            painter.destroy(gc);
        }
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        // Returning false leaves every gesture unconsumed by this layer.
        return false;
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    public synchronized void setStrokeStyleList(List<StrokeStyle> styles) {
        strokeStyles = new ArrayList<>(styles);
        requestRedraw();
    }

    public synchronized void addMultiSegment(NTNvMultiSegment segment) {
        // A null segment is ignored, and no redraw is requested.
        if (segment != null) {
            segments.add(segment);
            requestRedraw();
        }
    }

    public synchronized void removeMultiSegment(NTNvMultiSegment segment) {
        // A redraw happens only when a matching segment was actually present and removed.
        if (segments.remove(segment)) {
            requestRedraw();
        }
    }

    @Override
    public void onUnload() {
    }

    @Override
    public synchronized void onDestroy() {
        // Only the segments are cleared, and the styles stay. Any later draw then returns early.
        segments.clear();
    }
}
