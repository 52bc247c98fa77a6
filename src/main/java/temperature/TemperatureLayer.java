/*
 * Map layer that draws temperature data through a native renderer, scaled by the display density
 * given at construction. The draw and the cache, alpha and mesh loader setters are synchronized on
 * the layer, so a setter never runs while a frame is being drawn.
 */
package temperature;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sysazo.components.map3.render.ndk.gl.temperature.NTNvTemperatureRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class TemperatureLayer extends BaseLayer {

    @NonNull
    private NTNvTemperatureRenderer temperatureRenderer = new NTNvTemperatureRenderer();

    public TemperatureLayer(@NonNull Context context, @NonNull RenderContext context2) {
        super(context2);
        // Density comes from the Android context, while the render context goes to the base layer.
        temperatureRenderer.setDensity(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void update2(@NonNull GraphicContext gl) {

    }

    @Override
    protected synchronized void drawContent(@NonNull GraphicContext gl, @NonNull RenderContext ctx) {
        // A true result from the renderer asks for another frame, so drawing repeats for as long
        // as it keeps returning true.
        boolean isResolved = temperatureRenderer.draw(gl, ctx.getMapCamera(), ctx.isRepeatX());
        if (isResolved) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(@NonNull TouchState event) {
        return false;
    }

    public synchronized void clearCache() {
        temperatureRenderer.clearDataCache();
    }

    public synchronized void setAlpha(float alpha) {
        temperatureRenderer.setAlpha(alpha);
    }

    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        temperatureRenderer.setMeshLoader(meshLoader);
    }

    @Override
    public void onDestroy() {
        temperatureRenderer.destroy();
    }

    @Override
    public void onUnload() {

    }
}
