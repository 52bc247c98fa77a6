/*
 * Map layer that keeps a list of road segment groups and, on each draw, strokes every group whose
 * road attribute maps to a visible line style in the current palette. Styles come from the
 * palette's polyline paint for that attribute and are cached per integer zoom level and attribute.
 * Road list changes, palette changes and drawing all synchronize on the layer, so a draw never
 * sees a half-updated list. Nothing is drawn until setPalette supplies a palette. setPalette
 * leaves the cache intact, so clearLineInfoCache must be called to rebuild styles from a new
 * palette.
 */
package lorvano;

import android.content.Context;

import com.sysazo.components.map3.render.manager.lorvano.NTLorvaNoLineInfo;
import com.sysazo.components.map3.render.manager.lorvano.tool.NTLorvaNoPainterHelper;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPalettePolylinePaint;

import app.eventbus.TouchState;
import app.layer.StrokeSolidStyle;
import app.layer.StrokeStyle;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Layer that draws opened roads.
 */
public class LorvaNoLayer extends BaseLayer {

    /**
     * Rebuilt on each draw with the roads actually stroked; a road is added once per stroke style.
     */
    private final List<RoadSegments> visibleRoads;
    private final List<RoadSegments> roads;
    private INTNvPalette palette;
    private NTLorvaNoPainterHelper painterHelper;
    private Map<String, NTLorvaNoLineInfo> lineInfoCache;
    private Context context;

    public LorvaNoLayer(final Context context,RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        this.roads = Collections.synchronizedList(new LinkedList<>());
        this.visibleRoads = Collections.synchronizedList(new LinkedList<>());
        this.painterHelper = new NTLorvaNoPainterHelper(context);
        this.lineInfoCache = new HashMap<>();
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        painterHelper.preDraw();
        drawRoads(gc, rc);
        painterHelper.postDraw(gc);
    }

    @Override
    protected synchronized boolean handleGesture(TouchState state) {
        return false;
    }

    public synchronized void addRoads(List<RoadSegments> segments) {
        roads.addAll(segments);
    }

    public synchronized void clearLineInfoCache() {
        lineInfoCache.clear();
    }


	/**
	 * Returns before visibleRoads is cleared when no palette is set, so the previous frame's list
	 * remains.
	 */
	private void drawRoads(GraphicContext gc, RenderContext rc) {
        if (palette == null) {
            return;
        }

        visibleRoads.clear();
        if (roads.isEmpty()) {
            return;
        }

        for (RoadSegments segments : roads) {
            // Example: at tile zoom 15.7 and attribute "12", the key is "15:12", so fractional
            // zooms within one level share a cache entry.
            String attr = segments.getRoadData().getAttr();
            // Includes zoom level in the cache key.
            String key = (int) rc.getCamera().getTileZoomLevel() + ":" + attr;
            NTLorvaNoLineInfo lineInfo = lineInfoCache.get(key);
            if (lineInfo == null) {
				lineInfo = createLineInfo(attr, palette);
                // A null result is not cached, so creation is retried on the next draw.
                if (lineInfo == null) {
                    continue;
                }
                lineInfoCache.put(key, lineInfo);
            }
            if (!lineInfo.isVisible()) {
                continue;
            }

            for (StrokeStyle style : lineInfo.getStrokeColorStyles()) {
                INTNvGLStrokePainter painter = painterHelper.pullPainter(style);
                visibleRoads.add(segments);
				segments.render(gc, rc.getCamera(), painter); // ここで線表示している
            }
        }
    }

    /**
     * Create a line information to set the outlined line color.
     *
     * @param attribute Road attribute.
     * @param palette Palette.
     * @return Line information, or null when the palette has no layer.
     */
    private NTLorvaNoLineInfo createLineInfo(String attribute, INTNvPalette palette) {
        // When the palette has no layer, no line info is made, and the caller skips the road for
        // this frame.
        if (palette.getLayer() <= 0) {
            return null;
        }

        // The attribute must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException.
        long attr = Long.parseLong(attribute);
        NTLorvaNoLineInfo lineInfo = new NTLorvaNoLineInfo();

        NTNvPalettePolylinePaint polylineTest = palette.getPolylinePaint(attr);
        // Without an inner paint no style is added, and the empty line info is still cached. When
        // an outline exists, its width is paired with the inner color: an outer width of 8 and an
        // inner width of 5 give an 8-wide stroke in the inner color.
        if (polylineTest.hasInPaint()) {
            int width = polylineTest.hasOutPaint() ?
                    polylineTest.getOutWidth() : polylineTest.getInWidth();
            lineInfo.addStrokeColorStyle(new StrokeSolidStyle(width, polylineTest.getInColor()));
        }
        return lineInfo;
    }

    @Override
    public void onDestroy() {
        painterHelper.dispose(null);
    }

    @Override
    public void onUnload() {
        painterHelper.onUnload();
    }

    /**
     * Matches by equals, which RoadSegments doesn't override, so only the same instances that were
     * added are removed.
     */
    public synchronized void removeRoads(List<RoadSegments> segments) {
        roads.removeAll(segments);
    }

    public synchronized void setPalette(INTNvPalette palette) {
        this.palette=palette;
    }
}
