/*
 * A map layer that hands all snow-depth drawing and settings to one NTNvSnowDepthRenderer.
 * drawContent and the setters are synchronized on the layer, so changes to colors, cache, mesh
 * loader or 3D mode never interleave with a draw. The renderer reports whether another frame is
 * needed, and the layer then asks for a redraw.
 */
package map.snow;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.snowdepth.NTNvSnowDepthRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * 積雪深オーバーレイ表示.
 *
 */
public class SnowDepthOverlay extends BaseLayer {

    /**
     * 積雪深表示処理.
     */
    private NTNvSnowDepthRenderer snowDepthRenderer = new NTNvSnowDepthRenderer();

    /**
     * コンストラクタ.
     */
    public SnowDepthOverlay(final Context context, RenderContext renderContext) {
        // Passes the screen density so the renderer can size its output for the device.
        super(renderContext);
        // 端末の状態に合わせてDensityを設定する
        snowDepthRenderer.setDensity(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext context) {
        // The renderer receives the current camera and the horizontal-repeat flag; a true result
        // means it needs another frame.
        boolean isRedraw = snowDepthRenderer.draw(gc,
            context.getCamera(),
            context.isRepeatX());
        if (isRedraw) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        // Returning false leaves every touch unhandled by this layer.
        return false;
    }

    public synchronized void clearCache() {
        snowDepthRenderer.clearDataCache();
    }

    public synchronized void setColor(int color1, int color2, int color3, int color4, int color5) {
        snowDepthRenderer.setColor(color1, color2, color3, color4, color5);
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        snowDepthRenderer.setMeshLoader(meshLoader);
    }

    @Override
    public void onDestroy() {
        // Releases the renderer; the layer should not draw afterwards.
        snowDepthRenderer.destroy();
    }

    @Override
    public void onUnload() {
    }

    public synchronized void set3D(boolean shouldShow3D) {
        snowDepthRenderer.switch3D(shouldShow3D);
    }
}
