/*
 * Map layer that drives a native elevation renderer, which exists only between init and onDestroy.
 * Drawing, clearing and the setters synchronize on the layer, and most of them return early while
 * the renderer is null. init must run before setDatum.
 */
package elevation;

import android.content.Context;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.render.ndk.gl.elevation.NTNvElevationRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import layer.BaseLayer;

public class ElevationLayer extends BaseLayer {

    private Context context;
    private NTNvElevationRenderer renderer8;

    public ElevationLayer(Context context, RenderContext mapView) {
        super(mapView);
        this.context = context;
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
        if (renderer8 == null) {
            return;
        }
        // A true result from draw asks for another frame, which is passed on through
        // requestRedraw.
        final boolean requestRedraw = renderer8.draw(gc, renderContext.getCamera(), renderContext.isRepeatX());
        if (requestRedraw) {
            super.requestRedraw();
        }
    }

    /**
     * Always false; this layer takes no action on touch input.
     */
    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    public synchronized void clear() {
        if (renderer8 == null) return;
        renderer8.clear();
    }

    public void init() {
        renderer8 = new NTNvElevationRenderer();
        // Hands the renderer the display density factor taken from the app resources.
        renderer8.setDensity(context.getResources().getDisplayMetrics().density);
    }

    /**
     * Must follow init, since the renderer is used here without the null check the other setters
     * have.
     */
    public synchronized void setDatum(NTDatum baseDatum) {
        renderer8.setBaseDatum(baseDatum);
    }

    @Override
    public synchronized void onDestroy() {
        if (renderer8 == null) return;
        renderer8.destroy();
        // Clearing the reference makes later draw, clear and setter calls return early, and a
        // later init can create a fresh renderer.
        renderer8 = null;
    }

    @Override
    public void onUnload() {
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader loader) {
        if (renderer8 == null) return;
        renderer8.setMeshLoader(loader);
    }

    public synchronized void set3D(boolean is3D) {
        if (renderer8 == null) return;
        renderer8.switch3D(is3D);
    }
}
