/*
 * Draws buildings on the map by delegating to an NTNvBuildingRenderer built from the given mesh
 * loader. Nothing is drawn until setPalette supplies a palette. After that, each drawContent
 * compares the palette's mode with the last one seen and clears the renderer cache when it
 * changes, then requests another frame whenever the renderer reports one is needed. The palette,
 * exclude, draw and destroy methods are synchronized on the layer, while the shadow setters only
 * forward to the renderer and request a redraw.
 */
package app.building;

import android.graphics.Rect;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.gl.building.NTNvBuildingRenderer;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import java.util.Calendar;

import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

public class BuildingLayer extends BaseLayer {

    private static int unsetMode = -1;
    private final NTNvBuildingRenderer renderer3;
    private INTNvPalette palette = null;
    /**
     * Last palette mode seen by drawContent; it stays -1 until the first draw that has a palette.
     */
    private int mode = unsetMode;

    public BuildingLayer(INTNvMeshLoader loader, RenderContext renderContext) {
        super(renderContext);
        renderer3 = new NTNvBuildingRenderer(loader);
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext renderContext) {
        MapCamera camera = renderContext.getCamera();
        if (null == palette) return;
        // A changed palette mode clears the renderer's cache before drawing, so cached content
        // from the old mode is not reused.
        if (mode != palette.getMode()) {
            mode = palette.getMode();
            renderer3.clearCache();
        }
        // draw returns true when more frames are needed, and the layer then asks for one.
        boolean needRedraw = renderer3.draw(gc, camera);
        if (needRedraw) {
            super.requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    /**
     * 指定した領域については描画しないようにします
     *
     * @param excludeRects 除外/未描画領域
     */
    public synchronized void setExcludes(Rect[] excludeRects) {
        // A null or empty array clears every exclusion rather than setting an empty set.
        if (excludeRects != null && excludeRects.length != 0) {
            renderer3.setExcludes(excludeRects);
        } else {
            renderer3.clearExclude();
        }

    }

    public synchronized void setPalette(INTNvPalette palette) {
        // Passing the same palette object again returns early, so the cache is kept.
        if (this.palette == palette) return;
        this.palette = palette;
        renderer3.setPalette(palette);
        renderer3.clearCache();
    }

    /**
     * Only forwards the calendar and requests a redraw. It is not synchronized, unlike setPalette.
     */
    public void setShadowCalendar(Calendar calendar) {
        renderer3.setShadowCalendar(calendar);
        requestRedraw();
    }

    @Override
    public synchronized void onDestroy() {
        renderer3.destroy();
    }

    @Override
    public void onUnload() {
        // do nothing
    }

    public void setShadowColor(int color) {
        renderer3.setShadowColor(color);
        requestRedraw();
    }

    public void setShadowEnabled(boolean enabled) {
        renderer3.setShadowEnabled(enabled);
        requestRedraw();
    }
}
