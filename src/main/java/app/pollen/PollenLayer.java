/*
 * Draws pollen data on the map through an NTNvPollenRenderer built at construction and scaled to
 * the display density. Each drawContent passes the camera and the horizontal-repeat flag to the
 * renderer, and requests another frame when the renderer reports one is needed. The cache, datum,
 * loader, 3D and destroy methods are synchronized on the layer, so none of them can run while
 * drawContent holds the lock.
 */
package app.pollen;

import android.content.Context;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.render.ndk.gl.pollen.NTNvPollenRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class PollenLayer extends BaseLayer {

    private final NTNvPollenRenderer renderer4 = new NTNvPollenRenderer();

    public PollenLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        // Density is read once here; for example, it is 2.0 on a screen with twice the baseline
        // pixel density. A later change in density is not picked up.
        renderer4.setDensity(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
        // A true result from draw means another frame is needed, and one is requested.
        boolean needRedraw = renderer4.draw(gc, renderContext.getCamera(), renderContext.isRepeatX());
        if (needRedraw) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    /**
     * {@link NTNvPollenRenderer#clearDataCache()}
     */
    public synchronized void clearDataCache() {
        renderer4.clearDataCache();
    }

    /**
     * {@link NTNvPollenRenderer#setBaseDatum(NTDatum)}
     */
    public synchronized void setBaseDatum(NTDatum datum) {
        renderer4.setBaseDatum(datum);
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader loader) {
        renderer4.setMeshLoader(loader);
    }

    @Override
    public synchronized void onDestroy() {
        renderer4.destroy();
    }

    @Override
    public void onUnload() {
        // do nothing
    }

    /**
     * Forwards the flag to switch3D without calling requestRedraw, unlike the shadow setters in
     * BuildingLayer.
     */
    public synchronized void setThreeD(boolean s) {
        renderer4.switch3D(s);
    }
}
