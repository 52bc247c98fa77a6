/*
 * Puts an NTNvThunderRenderer on the map as a layer: each frame is forwarded with the camera and
 * the repeat-X flag, and another redraw is requested whenever the renderer asks for one. Colours,
 * the mesh loader, 3D mode and cache clearing pass straight to the renderer. Those setters share
 * the layer's lock with drawContent, so none of them runs during a frame.
 */
package app.map.render;

import android.content.Context;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import com.sysazo.components.map3.render.ndk.gl.thunder.NTNvThunderRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import layer.BaseLayer;

public class ThunderLayer extends BaseLayer {

    private NTNvThunderRenderer renderer = new NTNvThunderRenderer();

    public ThunderLayer(Context ctx, RenderContext rc) {
        super(rc);
        // The display density is passed once at construction, for example 2.0 on an xhdpi screen.
        renderer.setDensity(ctx.getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        // the renderer returns true when another frame has to be drawn
        if (renderer.draw(gc, rc.getCamera(), rc.isRepeatX())) {
            requestRedraw();
        }
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected boolean handleGesture(TouchState gesture) {
        // Returns false for every gesture; this layer has no touch handling.
        return false;
    }

    public synchronized void clearCache() {
        renderer.clearDataCache();
    }

    public synchronized void setColor(int level1Argb, int level2Argb, int level3Argb, int level4Argb,
                                      int baseArgb) {
        renderer.setColor(level1Argb, level2Argb, level3Argb, level4Argb, baseArgb);
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        renderer.setMeshLoader(meshLoader);
    }

    @Override
    public void onUnload() {

    }

    @Override
    public void onDestroy() {
        // Passes destruction on to the renderer, whereas onUnload above does nothing.
        renderer.destroy();
    }

    public synchronized void set3DEnabled(boolean enable) {
        renderer.switch3D(enable);
    }
}
