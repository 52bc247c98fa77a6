/*
 * A map layer around one native renderer. It draws the renderer each frame and forwards colour,
 * cache and mesh-loader settings to it. Drawing and the setters are synchronized on the layer, so
 * settings do not change partway through a draw. The layer never consumes touches.
 */
package map.uvray;

import android.content.Context;
import android.graphics.Color;

import com.sysazo.components.map3.render.ndk.gl.uvrays.NTNvUvRaysRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.util.Map;

import app.render.gl.GraphicContext;

import app.map.RenderContext;

import app.eventbus.TouchState;

import callout.TrafficTypes;

import layer.BaseLayer;

public class UvRaysLayer extends BaseLayer {

    private NTNvUvRaysRenderer renderer2;

    public UvRaysLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.renderer2 = new NTNvUvRaysRenderer();
        // Screen density is handed to the renderer once, at construction.
        this.renderer2.setDensity(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        // Another frame is requested whenever draw returns true, so redraws keep coming until it
        // reports false.
        if (renderer2.draw(gc, rc.getCamera(), rc.isRepeatX())) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        // Returning false lets every touch pass through to other layers.
        return false;
    }

    public synchronized void clearDataCache() {
        this.renderer2.clearDataCache();
    }

    public synchronized void setColor(int level, int a, int r, int g, int b) {
        this.renderer2.setColor(level, a, r, g, b);
    }

    public synchronized void setColors(Map<TrafficTypes.WarningLevel, Integer> colorMap) {
        // Each warning level's packed ARGB colour is split into channels, e.g. 0x80FF0000 gives
        // a=128, r=255, g=0, b=0, keyed by the level's number.
        for (Map.Entry<TrafficTypes.WarningLevel, Integer> entity : colorMap.entrySet()) {
            Integer color = entity.getValue();
            this.renderer2.setColor(entity.getKey().getLevel(), Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    @Override
    public void onDestroy() {
        this.renderer2.destroy();
    }

    @Override
    public void onUnload() {
        // Nothing...
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        this.renderer2.setMeshLoader(meshLoader);
    }
}
