/*
 * Map layer that draws the overlay controller's marker infos each frame through a pool of
 * MarkerRenderer objects, matched to markers by list position. drawContent copies the controller's
 * list into a pending buffer, sizes the pool to match, updates and draws each renderer in turn,
 * then empties the buffer. While the marker count stays the same, the renderers and their cached
 * icons carry over between frames. onUnload clears every renderer's cached icon, so each one is
 * rebuilt on its next draw.
 */
package app.marker;

import android.content.Context;

import com.sysazo.components.map3.render.layer.marker.AbstractMarkerInfo;

import java.util.LinkedList;
import java.util.List;

import app.map.overlay.OverlayController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import app.eventbus.TouchState;
import layer.BaseLayer;

public class MarkerLayer extends BaseLayer {
    private final OverlayController provider;
    private List<AbstractMarkerInfo> pendingItems;

    private Context context;
    private List<MarkerRenderer> markers;

    public MarkerLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;

        // The render context must be a MapContext; any other type makes the constructor throw
        // ClassCastException.
        provider = ((app.map.MapContext) renderContext).getOverlayController();
        pendingItems = new LinkedList<AbstractMarkerInfo>();
        markers = new LinkedList<MarkerRenderer>();
    }

    /**
     * Rebuilds the pool only when the count differs. In that case every renderer releases its
     * texture on gc and is replaced, so any change in count costs all icons; equal counts keep the
     * existing renderers.
     */
    private void resizeMarkers(GraphicContext gc, int nitem) {
        if (nitem == markers.size()) {
            return;
        }
        synchronized (markers) {
            for (MarkerRenderer marker : markers) {
                marker.release(gc);
            }
            markers.clear();
        }
        for (int i = 0; i < nitem; i++) {
            markers.add(new MarkerRenderer(context));
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    @Override
    protected synchronized void drawContent(
            final GraphicContext gc, RenderContext renderContext) {
        List<AbstractMarkerInfo> list = provider.getMarkerInfoList();
        // A null list leaves the buffer empty, so nitem is 0 and the pool is emptied.
        if (list != null)
            pendingItems.addAll(list);
        int nitem = 0;
        if (pendingItems != null) {
            nitem = pendingItems.size();
        }
        resizeMarkers(gc, nitem);

        for (int i = 0; i < nitem; i++) {
            MarkerRenderer target = markers.get(i);
            // Renderer i always takes marker i. If the list is reordered, a renderer switches
            // markers and marks its icon dirty when the id or bitmap differs.
            target.update(renderContext, pendingItems.get(i));
            target.draw(gc, renderContext);
        }
        pendingItems.clear();
    }

    @Override
    public void update2(final GraphicContext gc) {
    }

    @Override
    public synchronized void onUnload() {
        synchronized (markers) {
            for (MarkerRenderer marker : markers) {
                marker.reset();
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
