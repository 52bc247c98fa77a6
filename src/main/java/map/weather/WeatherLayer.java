/*
 * Hands weather drawing to a grid weather renderer that is set up with the screen density at
 * construction. drawContent asks the renderer to draw with the camera and the horizontal repeat
 * flag, and requests another frame when the renderer reports it needs one. Drawing, cache
 * clearing, color changes and mesh-loader changes all synchronize on the layer, so these
 * configuration calls never overlap a draw.
 */
package map.weather;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.sysazo.components.map3.render.ndk.gl.gridweather.NTNvGridWeatherRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.util.Map;

import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import layer.BaseLayer;

/**
 * 天気描画用のレイヤー。
 *
 */
public class WeatherLayer extends BaseLayer {

    /**
     * Created once in the constructor, used by every method here, and destroyed in onDestroy.
     */
    private NTNvGridWeatherRenderer renderer10;

    public WeatherLayer(Context context, RenderContext renderContext) {
        super(renderContext);

        // 描画は全部ここで処理。
        renderer10 = new NTNvGridWeatherRenderer();

        // 解像度の設定。
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        renderer10.setDensity(metrics.density);
    }

    @Override
    public void onUnload() {

    }


    @Override
    public void update2(GraphicContext context) {
    }

    @Override
    protected synchronized void drawContent(GraphicContext context, RenderContext renderContext) {
        // 需要に応じて再描画する。
        boolean needsRedraw = renderer10.draw(context, renderContext.getCamera(), renderContext.isRepeatX());
        if (needsRedraw) {
            requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    /**
     * 天気用のキャッシュをクリア
     */
    public synchronized void clearCache() {
        renderer10.clearDataCache();
    }

    /**
     * 天気の色の設定。
     *
     * @param config 色の設定。
     */
    public synchronized void setColors(Map<TrafficTypes.SkyCondition, Integer> config) {
        // Each ARGB int is split into channels, so 0x80FF0000 becomes alpha 128, red 255, green 0
        // and blue 0, keyed by the condition's code; an empty map changes nothing, and a null
        // value throws when unboxed.
        for (Map.Entry<TrafficTypes.SkyCondition, Integer> entry : config.entrySet()) {
            int color = entry.getValue();
            renderer10.setColor(entry.getKey().getCode(), Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * Meshのローダーの設定。
     *
     * @param meshLoader メッシュローダー。
     */
    public synchronized void setMeshLoader(NTNvHeapMeshLoader meshLoader) {
        renderer10.setMeshLoader(meshLoader);
    }

    /**
     * レンダラーを破棄する。
     */
    @Override
    public void onDestroy() {
        renderer10.destroy();
    }
}
