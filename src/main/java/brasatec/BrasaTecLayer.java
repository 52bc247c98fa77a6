/*
 * Wraps a native renderer as a map layer. The constructor passes the screen density to the
 * renderer, and each frame drawContent hands it the graphic context, the camera and the
 * horizontal-repeat flag. The setters forward colours, datum settings and a mesh loader to that
 * same renderer. drawContent, clearCache, setColor and setMeshLoader synchronize on the layer, so
 * those calls do not interleave with one another.
 */
package brasatec;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.gl.brasatec.NTNvBrasaTecRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.map.overlay.DatumStatus;
import app.eventbus.TouchState;
import app.render.gl.GraphicContext;
import app.map.RenderContext;

import layer.BaseLayer;

/**
 * 混雑状況情報Layer.
 */
public class BrasaTecLayer extends BaseLayer {

    private NTNvBrasaTecRenderer renderer = new NTNvBrasaTecRenderer();

    public BrasaTecLayer(final Context context, final RenderContext ctx) {
        super(ctx);
        renderer.setDensity(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext ctx) {
        // When draw returns true the layer requests another redraw, so frames keep following for
        // as long as the renderer keeps returning true.
        if (renderer.draw(gc, ctx.getCamera(), ctx.isRepeatX())) {
            this.requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(final TouchState touchState) {
        // Returning false leaves every touch for other handlers, since this layer reacts to no
        // gestures.
        return false;
    }

    @Override
    public void update2(final GraphicContext gc) {

    }

    @Override
    public void onUnload() {

    }

    public synchronized void clearCache() {
        renderer.clearDataCache();
    }

    public int getGridLevel(final NTGeoLocation centerLocation, final int meshLevel, final boolean isActual) {
        return renderer.getGridLevel(centerLocation, meshLevel, isActual);
    }

    public synchronized void setColor(final int step1Color, final int step2Color, final int step3Color, final int step4Color, final int alpha) {
        renderer.setColor(step1Color, step2Color, step3Color, step4Color, alpha);
    }

    public void setDatumSettings(DatumStatus datumStatus) {
        renderer.setDatumSettings(datumStatus);
    }

    @Override
    public void onDestroy() {
        renderer.destroy();
    }

    public synchronized void setMeshLoader(final NTNvHeapMeshLoader meshLoader) {
        renderer.setMeshLoader(meshLoader);
    }

}
