/*
 * Draws a wind layer on the map with two renderers, one for wind speed and one for wind direction
 * arrows, both run from drawContent. setTextureLevel only records a texture value for a wind scale
 * and queues any texture it replaces. drawContent first releases the queued textures, then builds
 * the missing ones, because both steps need the GraphicContext that only the draw pass has.
 * drawContent and setTextureLevel are synchronized on the layer, so a level change never lands in
 * the middle of a frame. The remaining setters, the lookups and the cache clears forward straight
 * to one renderer.
 */
package app.caltazo;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.windblow.NTWindblowManager;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.windblow.NTNvWindArrowRenderer;
import com.sysazo.components.map3.render.ndk.gl.windblow.NTNvWindSpeedRenderer;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bitmap.BaseTexture;
import app.eventbus.TouchState;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes.WindScale;
import layer.BaseLayer;

public class CaltaZoLayer extends BaseLayer {

    private final Context context;
    private final NTNvWindSpeedRenderer speedRenderer;
    private final NTNvWindArrowRenderer arrowRenderer;

    /**
     * Texture value per wind scale, where Integer.MIN_VALUE means no texture. The constructor
     * seeds every scale, so drawContent visits each scale on every frame.
     */
    private Map<WindScale, Integer> levelValues = new HashMap<>();
    /**
     * Built textures per scale. A missing or null entry makes the next drawContent build the
     * texture, or clear the slot if the scale has no value.
     */
    private Map<WindScale, BaseTexture> textureCache = new HashMap<>();
    /**
     * Textures replaced by setTextureLevel. They are kept here until drawContent can release them
     * with a graphics context.
     */
    private List<BaseTexture> pendingRemovals = new ArrayList<>();

    public CaltaZoLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        this.speedRenderer = new NTNvWindSpeedRenderer();
        // Both renderers get the screen's display density, so their drawing follows the device's
        // pixel scale.
        this.speedRenderer.setDensity(context.getResources().getDisplayMetrics().density);
        this.arrowRenderer = new NTNvWindArrowRenderer();
        this.arrowRenderer.setDensity(context.getResources().getDisplayMetrics().density);

        // Every scale starts with no texture, so each frame clears that scale's arrow slot until
        // setTextureLevel gives it a value.
        for (WindScale level : WindScale.values()) {
            levelValues.put(level, Integer.MIN_VALUE);
        }
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        // Always returns false, so this layer never consumes a touch gesture.
        return false;
    }

    @Override
    public void update2(GraphicContext graphicContext) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        // Queued textures are released first, while the graphics context is at hand. Clearing the
        // list afterwards keeps a texture from being released twice.
        for (BaseTexture texture : pendingRemovals) {
            texture.release(graphicContext);
        }
        pendingRemovals.clear();
        for (Map.Entry<WindScale, Integer> levelValue : levelValues.entrySet()) {
            WindScale scaleEnum = levelValue.getKey();
            Integer value = levelValue.getValue();
            BaseTexture texture = textureCache.get(scaleEnum);
            // Only scales without a built texture are handled here. A scale keeps its texture
            // across frames until setTextureLevel or onUnload drops it.
            if (texture == null) {
                // A scale with no value has its arrow slot set to null. This repeats on every
                // frame, because nothing gets cached for it.
                if (value == Integer.MIN_VALUE) {
                    arrowRenderer.setTexture(scaleEnum.getIndex(), null);
                } else {
                    // For example, after setTextureLevel(scale, id), the next frame builds a
                    // texture from id and caches it. It then gives the texture handle and scale to
                    // the arrow slot numbered scale.getIndex().
                    texture = new BaseTexture(context, graphicContext, value, renderContext.getTextureOptions());
                    textureCache.put(scaleEnum, texture);
                    arrowRenderer.setTexture(scaleEnum.getIndex(), texture.getTexture());
                    arrowRenderer.setTextureScale(texture.getScaleX(), texture.getScaleY());
                }
            }
        }

        // The camera is switched to perspective projection before either renderer uses it.
        NTNvProjectionCamera camera = renderContext.getProjectionCamera();
        camera.setProjectionPerspective();
        boolean drew =  speedRenderer.draw(graphicContext, camera, renderContext.isRepeatX());
        // Using |= means the arrow renderer still draws when the speed renderer has already
        // returned true, which a short-circuit || would skip.
        drew |= arrowRenderer.draw(graphicContext, camera, renderContext.isRepeatX());
        // If either renderer reports it drew, another frame is requested, so redraws continue
        // while a renderer keeps returning true.
        if (drew) {
            requestRedraw();
        }
    }

    /**
     * デストロイ.
     */
    @Override
    public void onDestroy() {
        speedRenderer.destroy();
        arrowRenderer.destroy();
    }

    @Override
    public void onUnload() {
        arrowRenderer.onUnload();
        // Only the texture map is emptied and levelValues is kept, so the next drawContent
        // rebuilds a texture for every scale that still has a value.
        textureCache.clear();
    }

    /**
     * 指定した地点の風の情報を取得する.
     *
     * @param location 地点
     * @param dataType 風の情報種別
     * @return 風の情報
     */
    public int getGridValue(NTGeoLocation location, int day, boolean compass, NTWindblowManager.NTWindblowDataType dataType) {
        // DIRECTION asks the arrow renderer for a direction number. Every other data type falls
        // through to the speed renderer's speed level.
        if (dataType == NTWindblowManager.NTWindblowDataType.DIRECTION) {
            return arrowRenderer.getGridDirectionNumber(location, day, compass);
        }

        return speedRenderer.getGridSpeedLevel(location, day, compass);
    }

    /**
     * 風のテクスチャのカリング強度を設定.
     *
     * @param value カリング強度
     */
    public void setTextureCullStrength(float value) {
        arrowRenderer.setTextureCullStrength(value);
    }

    /**
     * 矢印モデルの設定.
     *
     * @param meshLoader ヒープメッシュローダー
     */
    public synchronized void setArrowMeshLoader(NTNvHeapMeshLoader meshLoader) {
        arrowRenderer.setMeshLoader(meshLoader);
    }

    /**
     * 風速描画の色を設定.
     */
    public synchronized void setSpeedColor(int speedLevel, int red, int green, int blue, int alpha) {
        speedRenderer.setColor(speedLevel, red, green, blue, alpha);
    }

    /**
     * 風速モデルの設定.
     *
     * @param meshLoader ヒープメッシュローダー
     */
    public synchronized void setSpeedMeshLoader(NTNvHeapMeshLoader meshLoader) {
        speedRenderer.setMeshLoader(meshLoader);
    }

    /**
     * 風レベルに応じた風のテクスチャを設定.
     *
     * @param scale 風のレベル
     * @param textureResourceId テクスチャ (null で解除)
     */
    public synchronized void setTextureLevel(WindScale scale, Integer textureResourceId) {
        // A null resource is stored as Integer.MIN_VALUE, the value drawContent reads as no
        // texture.
        if (textureResourceId == null) {
            levelValues.put(scale, Integer.MIN_VALUE);
        } else {
            levelValues.put(scale, textureResourceId);
        }
        // The old texture is only queued here, because releasing it needs the graphics context
        // that drawContent receives.
        BaseTexture oldTexture = textureCache.get(scale);
        if (oldTexture != null) {
            pendingRemovals.add(oldTexture);
        }
        // Storing null makes get() return null, so the next drawContent rebuilds this scale's
        // texture or clears its slot.
        textureCache.put(scale, null);
    }

    /**
     * 風のテクスチャの描画サイズを設定.
     * @param x 描画サイズの X 成分
     * @param y 描画サイズの Y 成分
     */
    public void setTextureSize(float x, float y) {
        arrowRenderer.setTextureDrawSize(x, y);
    }

    /**
     * 矢印のデータキャッシュ消去.
     */
    public synchronized void clearTextureCache() {
        arrowRenderer.clearDataCache();
    }

    /**
     * 全てのキャッシュ消去.
     */
    public synchronized void clearAllCaches() {
        // Clears the speed data, then the arrow data, and leaves textures alone. The nested
        // synchronized calls are fine because Java monitors are reentrant.
        clearWindCache();
        clearTextureCache();
    }

    /**
     * 風速データキャッシュ消去.
     */
    public synchronized void clearWindCache() {
        speedRenderer.clearDataCache();
    }
}
