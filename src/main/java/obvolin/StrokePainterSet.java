/*
 * Holds the stroke painters built from a line info's style list, together with the style tag they
 * were built from, so ObvoLinOverlay can rebuild them when the tag changes. destroyPainters
 * releases the painters for good, while unload only forwards onUnload and keeps the list.
 */
package obvolin;

import com.sysazo.components.map3.render.manager.obvolin.NTObvoLinLineInfo;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyleUtils;

import java.util.List;

import app.render.gl.GraphicContext;

public class StrokePainterSet {

    private Object styleTag;
    private List<INTNvGLStrokePainter> strokePainters;

    private StrokePainterSet(Object styleTag, List<INTNvGLStrokePainter> strokePainters) {
        this.styleTag = styleTag;
        this.strokePainters = strokePainters;
    }

    public static StrokePainterSet create(NTObvoLinLineInfo lineInfo) {
        final List<INTNvGLStrokePainter> strokePainters = StrokeStyleUtils.collectPainters(lineInfo.getStrokeStyleList());
        final Object styleTag = lineInfo.getStrokeStyleTag();
        return new StrokePainterSet(styleTag, strokePainters);
    }

    /**
     * The context is passed through as given; the overlay passes null when it is destroyed.
     */
    public void destroyPainters(GraphicContext graphicContext) {
        for (INTNvGLStrokePainter painter : strokePainters) {
            painter.destroy(graphicContext);
        }
    }

    public List<INTNvGLStrokePainter> getStrokePainters() {
        return strokePainters;
    }

    public Object getStyleTag() {
        return styleTag;
    }

    public void unload() {
        for (INTNvGLStrokePainter painter : strokePainters) {
            painter.onUnload();
        }
    }
}
