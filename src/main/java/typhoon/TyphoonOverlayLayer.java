/*
 * Map layer that draws the TyphoonOverlay objects whose display category matches its current
 * category. The category starts at THREE_DAYS and changes through setCategory. Overlays live in a
 * synchronized list, and adding, clearing and the draw pass all lock on it. Drawing runs in two
 * passes: first the polygons of all matching overlays, then their markers and labels. The layer
 * ignores gestures, and its update, destroy and unload hooks do nothing.
 */
package typhoon;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import callout.TrafficTypes.ForecastRange;

import layer.BaseLayer;

public class TyphoonOverlayLayer extends BaseLayer {

    private final List<TyphoonOverlay> overlays;
    private Context context;
    private ForecastRange category;

    public TyphoonOverlayLayer(final Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        // Iterating over a synchronizedList requires holding the list's lock, which drawContent
        // does.
        this.overlays = Collections.synchronizedList(new LinkedList<TyphoonOverlay>());
        this.category = ForecastRange.THREE_DAYS;
    }

    @Override
    public void update2(GraphicContext context) {
    }

    @Override
    protected void drawContent(GraphicContext graphics, RenderContext renderContext) {
        final MapCamera mapCamera = renderer.getCamera();
        synchronized (overlays) {
            for (final TyphoonOverlay overlay : overlays) {
                if (!overlay.getDisplayCategory().equals(this.category)) {
                    continue;
                }
                overlay.renderTyphoon(graphics, mapCamera);
            }
            // A second loop keeps every marker and label above the polygons of all typhoons.
            for (final TyphoonOverlay overlay : overlays) {
                if (!overlay.getDisplayCategory().equals(this.category)) {
                    continue;
                }
                overlay.drawOverlays(graphics, mapCamera);
            }
        }
    }

    @Override
    protected boolean handleGesture(TouchState state) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUnload() {
    }

    public void setCategory(ForecastRange category) {
        this.category = category;
    }

    public void addOverlay(final TyphoonOverlay overlay) {
        if (overlay == null) {
            // nullチェック
            return;
        }
        synchronized (this.overlays) {
            this.overlays.add(overlay);
        }
    }

    public void addOverlays(final List<TyphoonOverlay> overlays) {
        if (overlays == null) {
            // nullチェック
            return;
        }
        // Overlays are added one at a time, each under its own lock, so a concurrent draw may see
        // only part of the batch.
        for (TyphoonOverlay overlay : overlays) {
            addOverlay(overlay);
        }
    }

    public void clearOverlays() {
        synchronized (this.overlays) {
            // Removed overlays are not disposed here. Their native and texture resources remain
            // until dispose is called on them.
            this.overlays.clear();
        }
    }
}
