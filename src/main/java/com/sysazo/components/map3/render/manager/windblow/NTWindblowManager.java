/*
 * Manages a wind speed and direction map layer. It keeps one mesh cache for each forecast hour
 * offset and binds the selected one to the layer as the speed and arrow source. On each camera
 * update it checks the current condition and zoom, then finds the meshes in view. Meshes the bound
 * cache lacks are taken from the loader's cached results or queued as requests. Loaded results
 * first record their convert time, which may clear every cache and notify the listener, and then
 * push per-offset bytes into the matching caches. init must run before the first camera update,
 * since it binds the layer and the initial cache.
 */
package com.sysazo.components.map3.render.manager.windblow;

import android.graphics.Color;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTWindblowLoader;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.NTWindblowKey;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.request.NTWindblowMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.windblow.request.NTWindblowMainRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGridManager;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.caltazo.CaltaZoLayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import callout.TrafficTypes;

import app.map.MapLayerController;

import app.render.gl.GraphicContext;

import app.map.RenderContext;

public class NTWindblowManager extends NTAbstractGridManager {

    /**
     * Each cache starts able to hold one mesh; resizeCache grows all of them to the number of
     * meshes in view.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;
    /**
     * Camera mesh scales below this value hide the layer and clear what it has drawn.
     */
    private static final float VALID_MIN_SCALE = -1.0f;
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    /**
     * Per-instance formatter for ten-digit hour stamps, set to FORMAT_TIME_ZONE in the
     * constructor. Every convert time is parsed through it.
     */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHH", Locale.US);

    private NTWindblowConvertTimeListener mWindblowConvertTimeListener;
    private CaltaZoLayer mWindblowLayer;
    private INTWindblowLoader mWindblowLoader;
    /**
     * Convert time of the data now cached, or null until a result is loaded or setConvertDate is
     * called.
     */
    private Date mConvertDate;
    private NTWindblowCondition mCondition;
    /**
     * Forecast offset whose cache is bound to the layer. It is null after clearDrawCache, which
     * forces updateHeapMeshLoader to bind the cache again.
     */
    private TrafficTypes.ForecastHourOffset mCurrentWindblowTime;
    /**
     * Forecast offset the caller wants drawn; updateHeapMeshLoader brings mCurrentWindblowTime in
     * line with it.
     */
    private TrafficTypes.ForecastHourOffset mDrawWindblowTime;

    private final Map<TrafficTypes.ForecastHourOffset, NTNvHeapMeshLoader> mHeapMeshLoaderMap;
    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;

    /**
     * Grid and arrow enabled states seen on the last update, used to detect a channel switching
     * from off to on.
     */
    private boolean mIsCurrentGridEnabled;
    private boolean mIsCurrentArrowEnabled;

    /**
     * 風向き／風速マップから取得するデータの種類
     */
    public enum NTWindblowDataType {
        // 風速
        SPEED,
        // 風向き
        DIRECTION
    }

    /**
     * 風向き／風速マップの成立時間の変更を通知するリスナー
     */
    public interface NTWindblowConvertTimeListener {
        void onChange(Date date);
    }

    public NTWindblowManager(MapLayerController mapLayerController,
                             INTWindblowLoader windblowLoader) {
        super(mapLayerController, TrafficTypes.InfoLayer.WINDBLOW);
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mWindblowLoader = windblowLoader;
        // One cache per forecast offset, so map lookups by offset return a cache until
        // destroyCache empties the map.
        mHeapMeshLoaderMap = new EnumMap<>(TrafficTypes.ForecastHourOffset.class);
        for (TrafficTypes.ForecastHourOffset type : TrafficTypes.ForecastHourOffset.values()) {
            mHeapMeshLoaderMap.put(type, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }
        mConvertDate = null;
        mCurrentWindblowTime = null;
        mDrawWindblowTime = TrafficTypes.ForecastHourOffset.CURRENT_TIME;
        mIsCurrentGridEnabled = true;
        mIsCurrentArrowEnabled = true;
    }

    private void clearCache() {
        clearDrawCache();
        clearDataCache();
    }

    private synchronized void clearDataCache() {
        for (NTNvHeapMeshLoader heapMeshLoader : mHeapMeshLoaderMap.values()) {
            heapMeshLoader.clear();
        }
        mCurrentHeapMeshLoader.clear();
    }

    /**
     * The null check makes a second call do nothing. Resetting the bound time makes the next
     * update rebind the cache to the layer.
     */
    private synchronized void clearDrawCache() {
        if (mCurrentWindblowTime != null) {
            mWindblowLayer.clearAllCaches();
            mCurrentWindblowTime = null;
        }
    }

    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader heapMeshLoader : mHeapMeshLoaderMap.values()) {
            heapMeshLoader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    /**
     * Meshes already held by the bound cache are skipped. The convert time is recorded before the
     * data is pushed, so a convert time change that clears every cache runs before this mesh's
     * bytes are stored, and those bytes are kept.
     */
    private void fetchWindblowIfNeeded(List<String> meshNames) {
        for (String meshName : meshNames) {
            if (hasCache(meshName)) {
                continue;
            }
            NTWindblowMainRequestParam param = new NTWindblowMainRequestParam(meshName, new NTWindblowKey());
            NTWindblowMainRequestResult result = getWindblowMainRequestResult(param);
            if (result != null) {
                loadSuccessConvertTime(result.getMainInfo().getConvertTime());
                loadSuccessWindblow(result.getRequestParam().getMeshName(), result.getMainInfo().getWindblowData());
            } else {
                mWindblowLoader.addMainRequestQueue(param);
            }
        }
    }

    /**
     * Returns the loader's cached result for this mesh. On a miss, and only when a convert date is
     * known, it looks again and accepts a result only if its convert time parses to that same
     * date. A parse failure or a mismatch gives null, and the caller then queues a request.
     */
    private NTWindblowMainRequestResult getWindblowMainRequestResult(NTWindblowMainRequestParam param) {
        NTWindblowMainRequestResult result = mWindblowLoader.getMainCacheData(param);
        if (result != null) {
            return result;
        }

        if (mConvertDate != null) {
            NTWindblowMainRequestResult condResult = mWindblowLoader
                    .getMainCacheData(new NTWindblowMainRequestParam(param.getMeshName(), new NTWindblowKey()));
            if (condResult != null) {
                try {
                    Date convertDate = CONVERT_TIME_DATE_FORMATTER.parse(condResult.getMainInfo().getConvertTime());
                    if (mConvertDate.equals(convertDate)) {
                        return condResult;
                    }
                } catch (Exception e) {
                    // Noop
                }
            }
        }
        return null;
    }

    private boolean hasCache(String meshName) {
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * A new or different convert time goes through setConvertDate, which clears all caches, and
     * the listener is then told. An equal time changes nothing, and an unparsable string is
     * ignored.
     */
    private synchronized void loadSuccessConvertTime(String convertTime) {
        try {
            Date convertTimeDate = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            if (mConvertDate == null || convertTimeDate.compareTo(mConvertDate) != 0) {
                setConvertDate(convertTimeDate);
                if (mWindblowConvertTimeListener != null) {
                    mWindblowConvertTimeListener.onChange(convertTimeDate);
                }
            }
        } catch (ParseException e) {
            // Noop
        }
    }

    /**
     * Each offset's bytes go into the cache for that offset under the same mesh name, so every
     * forecast hour stays filled for that mesh.
     */
    private void loadSuccessWindblow(String meshName, Map<TrafficTypes.ForecastHourOffset, byte[]> windblowData) {
        for (Map.Entry<TrafficTypes.ForecastHourOffset, byte[]> entry : windblowData.entrySet()) {
            TrafficTypes.ForecastHourOffset convertTime = entry.getKey();
            byte[] bytes = entry.getValue();
            NTNvHeapMeshLoader heapMeshLoader = mHeapMeshLoaderMap.get(convertTime);
            heapMeshLoader.push(meshName, bytes);
        }
    }

    /**
     * Capacity only grows, and every cache grows together. For example, with capacity 1 and nine
     * meshes in view, all caches jump to 9; a later view of four meshes leaves them at 9.
     */
    private void resizeCache(int capacity) {
        if (mCurrentHeapMeshLoader.getCapacity() < capacity) {
            for (NTNvHeapMeshLoader heapMeshLoader : mHeapMeshLoaderMap.values()) {
                heapMeshLoader.jumpUpCapacity(capacity);
            }
        }
    }

    /**
     * A change of draw time binds that offset's cache to each channel that is enabled. A channel
     * that was off and is now on is bound again, because it was not updated while off.
     */
    private void updateHeapMeshLoader() {
        if (mCurrentWindblowTime != mDrawWindblowTime) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawWindblowTime);
            if (mCondition.isGridEnabled()) {
                mWindblowLayer.setSpeedMeshLoader(mCurrentHeapMeshLoader);
            }
            if (mCondition.isArrowEnabled()) {
                mWindblowLayer.setArrowMeshLoader(mCurrentHeapMeshLoader);
            }
            mCurrentWindblowTime = mDrawWindblowTime;
        }
        if (!mIsCurrentGridEnabled && mCondition.isGridEnabled()) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawWindblowTime);
            mWindblowLayer.setSpeedMeshLoader(mCurrentHeapMeshLoader);
        }
        mIsCurrentGridEnabled = mCondition.isGridEnabled();
        if (!mIsCurrentArrowEnabled && mCondition.isArrowEnabled()) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawWindblowTime);
            mWindblowLayer.setArrowMeshLoader(mCurrentHeapMeshLoader);
        }
        mIsCurrentArrowEnabled = mCondition.isArrowEnabled();
    }

    /**
     * Each early return clears the drawn caches so nothing stale stays on screen. This covers no
     * condition, a hidden condition, too small a scale, an invalid zoom, both channels off, or no
     * meshes in view.
     */
    private void updateWindblow(GraphicContext gl, RenderContext rc) {
        NTNvCamera camera = rc.getCamera();
        float zoom = camera.getTileZoomLevel();
        if (mCondition == null || !mCondition.isVisible()
                || camera.getMeshScale() < VALID_MIN_SCALE
                || !mCondition.isValidZoom(zoom)) {
            clearDrawCache();
            return;
        }

        if (!mCondition.isGridEnabled() && !mCondition.isArrowEnabled()) {
            clearDrawCache();
            return;
        } else {
            // With only one channel enabled, the layer cache of the disabled channel is cleared
            // and the other is kept.
            if (!mCondition.isGridEnabled()) {
                mWindblowLayer.clearWindCache();
            }
            if (!mCondition.isArrowEnabled()) {
                mWindblowLayer.clearTextureCache();
            }
        }

        String[] displayMesh = getDisplayMesh(rc);
        if (displayMesh == null || displayMesh.length == 0) {
            clearDrawCache();
            return;
        }

        List<String> meshNames = Arrays.asList(displayMesh);
        // The caches are grown before fetching, so pushing every visible mesh cannot overflow a
        // cache sized for fewer meshes.
        resizeCache(meshNames.size());
        fetchWindblowIfNeeded(meshNames);

        updateHeapMeshLoader();
    }

    /**
     * 表示条件をクリアする
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * 風向き／風速マップの成立時間を取得する
     *
     * @return 風向き／風速マップの成立時間
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    /**
     * 現在表示している風向き／風速マップの時間を取得する
     *
     * @return 表示中の風向き／風速マップの時間
     */
    public TrafficTypes.ForecastHourOffset getDrawWindblowTime() {
        return mDrawWindblowTime;
    }

    /**
     * 指定された緯度経度の風向きを取得する
     *
     * @param location 緯度経度
     * @return 指定地点の風向き
     */
    public TrafficTypes.WindDirection getWindDirection(final NTGeoLocation location) {
        // The grid value is read from the layer using the live camera mesh scale and map region,
        // and the returned index is mapped to a direction.
        final int scale = mMapGLContext.getViewOptions().getCamera().getMeshScale();
        final boolean isJapan = mMapGLContext.getViewOptions().getMapRegion().isJapan();
        int index = mWindblowLayer.getGridValue(location, scale, isJapan, NTWindblowDataType.DIRECTION);
        return TrafficTypes.WindDirection.fromIndex(index);
    }

    /**
     * 指定された緯度経度の風速レベルを取得する
     *
     * @param location 緯度経度
     * @return 指定地点の風速レベル
     */
    public TrafficTypes.WindScale getWindSpeedLevel(final NTGeoLocation location) {
        final int scale = mMapGLContext.getViewOptions().getCamera().getMeshScale();
        final boolean isJapan = mMapGLContext.getViewOptions().getMapRegion().isJapan();
        int index = mWindblowLayer.getGridValue(location, scale, isJapan, NTWindblowDataType.SPEED);
        return TrafficTypes.WindScale.fromIndex(index);
    }

    @Override
    public void init() {
        // Bound time and draw time start equal, so the first update does not rebind the cache
        // attached here.
        mWindblowLayer = mMapGLContext.getViewOptions().getLayerManager().getCaltaZoLayer();
        mDrawWindblowTime = mCurrentWindblowTime = TrafficTypes.ForecastHourOffset.CURRENT_TIME;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mCurrentWindblowTime);
        mWindblowLayer.setSpeedMeshLoader(mCurrentHeapMeshLoader);
        mWindblowLayer.setArrowMeshLoader(mCurrentHeapMeshLoader);
    }

    @Override
    public synchronized void onDestroy() {
        // Caches are emptied before the loaders are destroyed and the map is emptied.
        clearCache();
        destroyCache();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        clearCache();
        super.onStop();
    }

    /**
     * 風向き、風速を表示させるのに適用する条件を変更する
     *
     * @param condition 風向き／風速のスタイル
     */
    public synchronized void setCondition(final NTWindblowCondition condition) {
        // Setting the same object again does nothing. A different one has the listener removed
        // from the old condition, so the old condition no longer drives this manager.
        if (mCondition == condition) {
            return;
        }

        if (mCondition != null) {
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;

        if (mCondition != null) {
            condition.setStatusChangeListener(new NTWindblowCondition.NTOnWindblowStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean needClearCache) {
                    // The listener clears caches only when the condition asks for it, then
                    // reapplies colors and arrow textures from the condition and redraws.
                    if (needClearCache) {
                        clearCache();
                    }

                    final Map<TrafficTypes.WindScale, Integer> colorMap = condition.getColorMap();
                    for (Map.Entry<TrafficTypes.WindScale, Integer> entry : colorMap.entrySet()) {
                        Integer color = entry.getValue();
                        // Each packed color is split into alpha, red, green and blue with the
                        // Android Color helpers and stored under the wind scale's index.
                        mWindblowLayer.setSpeedColor(entry.getKey().getIndex(),
                                Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
                    }

                    // -100 uses the default arrow image, -1 shows no arrow
                    Integer defaultArrowImage = mCondition.getDefaultArrowImage();
                    if (defaultArrowImage == -100 || defaultArrowImage == -1) {
                        defaultArrowImage = null;
                    }
                    final Map<TrafficTypes.WindScale, Integer> arrowImageMap = condition.getArrowImageMap();
                    for (Map.Entry<TrafficTypes.WindScale, Integer> entry : arrowImageMap.entrySet()) {
                        Integer imgId = entry.getValue();
                        // For example, with a default image of 5, a level set to -100 gets 5. If
                        // the default is -100 or -1, such a level gets no texture.
                        if (imgId == -100) {
                            mWindblowLayer.setTextureLevel(entry.getKey(), defaultArrowImage);
                        } else if (imgId == -1) {
                            mWindblowLayer.setTextureLevel(entry.getKey(), null);
                        } else {
                            mWindblowLayer.setTextureLevel(entry.getKey(), imgId);
                        }
                    }
                    mWindblowLayer.setTextureSize(condition.getArrowWidth(), condition.getArrowHeight());
                    mWindblowLayer.setTextureCullStrength(condition.getArrowCullStrength());
                    invalidate();
                }
            });

            // The same colors and textures are applied at once, so a new condition takes effect
            // before any status change arrives.
            final Map<TrafficTypes.WindScale, Integer> colorMap = condition.getColorMap();
            for (Map.Entry<TrafficTypes.WindScale, Integer> entry : colorMap.entrySet()) {
                Integer color = entry.getValue();
                mWindblowLayer.setSpeedColor(entry.getKey().getIndex(),
                        Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            }

            // -100 uses the default arrow image, -1 shows no arrow
            Integer defaultArrowImage = mCondition.getDefaultArrowImage();
            if (defaultArrowImage == -100 || defaultArrowImage == -1) {
                defaultArrowImage = null;
            }
            final Map<TrafficTypes.WindScale, Integer> arrowImageMap = condition.getArrowImageMap();
            for (Map.Entry<TrafficTypes.WindScale, Integer> entry : arrowImageMap.entrySet()) {
                Integer imgId = entry.getValue();
                if (imgId == -100) {
                    mWindblowLayer.setTextureLevel(entry.getKey(), defaultArrowImage);
                } else if (imgId == -1) {
                    mWindblowLayer.setTextureLevel(entry.getKey(), null);
                } else {
                    mWindblowLayer.setTextureLevel(entry.getKey(), imgId);
                }
            }
            mWindblowLayer.setTextureSize(condition.getArrowWidth(), condition.getArrowHeight());
            mWindblowLayer.setTextureCullStrength(condition.getArrowCullStrength());
        }

        // Caches are cleared and a redraw requested on every change, including a change to null.
        clearCache();
        invalidate();
    }

    /**
     * 風向き／風速マップの成立時間をセットする
     *
     * @param convertDate 風向き／風速マップの成立時間
     */
    public void setConvertDate(Date convertDate) {
        // A new convert date makes all held mesh data belong to another issue, so every data and
        // draw cache is dropped.
        mConvertDate = convertDate;
        clearCache();
        invalidate();
    }

    /**
     * 表示する風向き／風速マップの時間を設定する
     *
     * @param drawWindblowTime 表示する風向き／風速マップの時間
     */
    public void setDrawWindblowTime(TrafficTypes.ForecastHourOffset drawWindblowTime) {
        // Clearing the drawn cache resets the bound time, so the next update binds the cache for
        // the new offset.
        clearDrawCache();
        mDrawWindblowTime = drawWindblowTime;
        invalidate();
    }

    /**
     * 風向き／風速マップの成立時間の変更を通知するリスナーの設定
     *
     * @param listener 風向き／風速マップの成立時間の変更を通知するリスナー
     */
    public void setWindblowConvertTimeListener(NTWindblowConvertTimeListener listener) {
        mWindblowConvertTimeListener = listener;
    }

    @Override
    public synchronized void updateCamera(GraphicContext gl, RenderContext rc) {
        super.updateCamera(gl, rc);
        // The update runs under this object's lock, as do setCondition and the cache clears, so
        // the caches are not cleared while a frame is reading them.
        updateWindblow(gl, rc);
    }

}
