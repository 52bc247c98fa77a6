/*
 * Manages the thunderstorm overlay for the map's GL layer: each camera update (updateCamera into
 * updateThunder) checks the display condition, refreshes metadata through the loader, then fetches
 * data for every visible mesh name from the loader's caches or queues a request for it. Each
 * loaded result carries byte arrays for several time offsets, and they are pushed into one mesh
 * cache per offset, while the ThunderLayer reads from whichever cache matches the selected draw
 * time. State shared across these steps is the convert date (the time key for requests), the bound
 * versus requested offset, and the last accepted metadata. init() must run before camera updates,
 * cache clearing or setCondition, because it sets the layer and the bound cache those paths
 * dereference. Changing the condition, convert date or draw time clears caches and calls
 * invalidate() so the next update refetches.
 */
package com.sysazo.components.map3.render.manager.thunder;

import android.graphics.Color;
import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.INTThunderLoader;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.NTThunderKey;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.request.NTThunderMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.map.render.ThunderLayer;
import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;

/**
 * 雷雨情報を管理するクラス。
 */
public class NTThunderManager extends NTAbstractGLManager {

    /**
     * 雷雨情報を時刻変換した日付情報を更新した際に呼ばれるイベントリスナ。
     */
    public interface NTThunderConvertTimeListener {
        /**
         * Called from loadSuccessConvertTime with the parsed date only when it differs from the
         * current convert date, after setConvertDate has already cleared the caches.
         */
        void onChange(Date date);
    }

    /**
     * Starting capacity of each per-offset mesh cache; resizeCache grows it to the number of
     * visible meshes.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * Convert-time strings are both parsed and formatted in this zone, so a date round-trips to
     * the same twelve-digit key.
     */
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");
    /**
     * Twelve digits from year down to minute, so seconds are dropped and two dates in the same
     * minute give the same key.
     */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);

    /**
     * Null means hidden: updateThunder clears the draw cache and returns.
     */
    private NTThunderCondition mCondition;
    private INTThunderLoader mThunderLoader;

    private ThunderLayer mThunderLayer;

    /**
     * One cache per time offset; all of them are filled together from each result's data map, and
     * only one is bound to the layer at a time.
     */
    private final Map<TrafficTypes.ShortOffset, NTNvHeapMeshLoader> mHeapMeshLoaderMap;
    /**
     * Null until init(); clearDataCache and hasCache dereference it.
     */
    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    private NTThunderConvertTimeListener mThunderConvertTimeListener;
    /**
     * Last accepted metadata; null forces a fetch, and setCondition resets it.
     */
    private NTThunderMetaRequestResult mMetaResult;
    /**
     * Time key for main requests; null sends a key built from a null time string.
     */
    private Date mConvertDate;
    /**
     * Offset the layer is bound to; null marks the draw side as cleared, so the next updateThunder
     * rebinds.
     */
    private TrafficTypes.ShortOffset mCurrentThunderTime;
    /**
     * Offset the caller asked to draw; updateThunder binds it when it differs from the bound one.
     */
    private TrafficTypes.ShortOffset mDrawThunderTime;

    /**
     * コンストラクタ。
     */
    public NTThunderManager(MapLayerController layerController, INTThunderLoader loader) {
        super(layerController);
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mThunderLoader = loader;

        // キャッシュを構築
        mHeapMeshLoaderMap = new EnumMap<>(TrafficTypes.ShortOffset.class);
        // Every enum value gets a cache, so looking up any offset from a result's data map finds
        // one while the manager is alive.
        TrafficTypes.ShortOffset[] values = TrafficTypes.ShortOffset.values();
        for (TrafficTypes.ShortOffset value : values) {
            mHeapMeshLoaderMap.put(value, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }

        // The bound offset stays null until init() binds the layer.
        mConvertDate = null;
        mCurrentThunderTime = null;
        mDrawThunderTime = TrafficTypes.ShortOffset.CURRENT_TIME;
    }

    private void clearCache() {
        // The draw side is cleared before the data, so the layer drops what it holds before the
        // caches it reads from are emptied.
        clearDrawCache();
        clearDataCache();
    }

    private synchronized void clearDataCache() {
        // The bound cache is normally one of these map values; it is cleared once more below,
        // which needs init() to have set it.
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.clear();
        }
        mCurrentHeapMeshLoader.clear();
    }

    private synchronized void clearDrawCache() {
        // Does nothing while unbound; resetting to null makes the next updateThunder rebind even
        // when the draw time is unchanged.
        if (mCurrentThunderTime != null) {
            mThunderLayer.clearCache();
            mCurrentThunderTime = null;
        }
    }

    private synchronized void destroyCache() {
        // After this the map is empty, so offset lookups return null.
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    private void fetchMetaRequestIfNeeded() {
        // Metadata is refetched when none is held or the loader reports the held convert time as
        // outdated. A cached result replaces the held one only when its convert time differs; on a
        // cache miss the request is queued and the old metadata stays, so the next camera update
        // tries again.
        if (mMetaResult == null || !mThunderLoader.isLatestMeta(mMetaResult.getMetaInfo().getConvertTime())) {
            // リクエストパラメータ生成
            NTThunderMetaRequestParam metaRequestParam = new NTThunderMetaRequestParam();
            NTThunderMetaRequestResult result = mThunderLoader.getMetaCacheData(metaRequestParam);
            if (result != null) {
                if (mMetaResult == null ||
                        !TextUtils.equals(mMetaResult.getMetaInfo().getConvertTime(), result.getMetaInfo().getConvertTime())) {
                    mMetaResult = result;
                }
            } else {
                mThunderLoader.addMetaRequestQueue(metaRequestParam);
            }
        }
    }

    private void fetchThunderIfNeeded(List<String> meshNames) {
        // hasCache checks only the bound offset's cache, but a hit pushes data into every offset's
        // cache. A changed convert time clears all caches before this mesh's data is pushed, so
        // meshes pushed earlier in the loop are lost.
        for (String meshName : meshNames) {
            if (hasCache(meshName)) {
                continue;
            }
            // Rebuilt on each pass, since the previous mesh's result may have changed
            // mConvertDate.
            String convertTime = null;
            if (null != mConvertDate) {
                convertTime = CONVERT_TIME_DATE_FORMATTER.format(mConvertDate);
            }
            NTThunderMainRequestParam mainRequestParam = new NTThunderMainRequestParam(meshName, new NTThunderKey(convertTime));
            NTThunderMainRequestResult result = getThunderMainRequestResult(mainRequestParam);
            if (result != null) {
                loadSuccessConvertTime(result.getMainInfo().getConvertTime());
                loadSuccessThunder(result.getRequestParam().getMeshName(), result.getMainInfo().getThunderData());
            } else {
                mThunderLoader.addMainRequestQueue(mainRequestParam);
            }
        }
    }

    private NTThunderMainRequestResult getThunderMainRequestResult(NTThunderMainRequestParam param) {
        // Tries the exact key first. With a date set, it then tries the key without a time: if
        // that result's convert time parses to the same date it is returned; otherwise its date is
        // adopted, which clears caches and invalidates, and null is returned so the caller queues
        // the request. A parse failure also ends in null.
        NTThunderMainRequestResult result = mThunderLoader.getMainCacheData(param);
        if (result != null) {
            return result;
        }
        if (mConvertDate != null) {
            NTThunderMainRequestParam noConvertTimeParam = new NTThunderMainRequestParam(param.getMeshName(), new NTThunderKey());
            NTThunderMainRequestResult alternativeResult = mThunderLoader.getMainCacheData(noConvertTimeParam);
            if (alternativeResult != null) {
                try {
                    Date date = CONVERT_TIME_DATE_FORMATTER.parse(alternativeResult.getMainInfo().getConvertTime());
                    if (mConvertDate.equals(date)) {
                        return alternativeResult;
                    } else {
                        setConvertDate(date);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    private boolean hasCache(String meshName) {
        // Only the bound offset's cache is checked.
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * 更新成功したことを通知。
     */
    private synchronized void loadSuccessConvertTime(String convertTime) {
        // Dates compare by instant; the listener fires only for a new date, and an unparseable
        // string leaves everything unchanged.
        try {
            Date date = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            if (mConvertDate == null || date.compareTo(mConvertDate) != 0) {
                setConvertDate(date);
                if (mThunderConvertTimeListener != null) {
                    mThunderConvertTimeListener.onChange(date);
                }
            }
        } catch (ParseException ignore) {
            // パースに失敗した場合何もしない。
        }
    }

    /**
     * 更新成功したことを通知。
     */
    private void loadSuccessThunder(String meshName, Map<TrafficTypes.ShortOffset, byte[]> dataMap) {
        // Each offset's bytes go into that offset's cache; an offset missing from dataMap leaves
        // its cache without this mesh.
        for (Map.Entry<TrafficTypes.ShortOffset, byte[]> entry : dataMap.entrySet()) {
            TrafficTypes.ShortOffset key = entry.getKey();
            byte[] thunderDataArray = entry.getValue();
            mHeapMeshLoaderMap.get(key).push(meshName, thunderDataArray);
        }
    }

    private void resizeCache(int size) {
        // Capacity only ever grows, and all caches grow together, so the bound cache's capacity
        // stands for all of them. Example: capacity 1 with 9 visible meshes raises every cache to
        // 9; a later view of 4 meshes leaves them at 9.
        if (mCurrentHeapMeshLoader.getCapacity() < size) {
            for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
                loader.jumpUpCapacity(size);
            }
        }
    }

    private void updateThunder(GraphicContext gc, RenderContext renderContext) {
        // Steps run in order: visibility, metadata, mesh names, capacity, fetch, then rebinding.
        // Each early exit clears only the draw side, so cached data survives.
        if (mCondition == null || !mCondition.isVisible()) {
            // 非表示の場合はキャッシュを削除しておく。
            clearDrawCache();
            return;
        }
        fetchMetaRequestIfNeeded();
        // Invalid metadata hides the layer until a valid one arrives.
        if (mMetaResult == null || !mMetaResult.getMetaInfo().isValid()) {
            clearDrawCache();
            return;
        }
        // メッシュ名取得
        String[] meshNames = renderContext.getMeshNames();
        if (meshNames == null || meshNames.length == 0) {
            clearDrawCache();
            return;
        }
        // メッシュ数に合わせてキャッシュ更新
        List<String> meshNameList = Arrays.asList(meshNames);
        resizeCache(meshNameList.size());
        fetchThunderIfNeeded(meshNameList);
        // 描画対象の雷雨時刻を取得
        if (mCurrentThunderTime != mDrawThunderTime) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawThunderTime);
            mThunderLayer.setMeshLoader(mCurrentHeapMeshLoader);
            mCurrentThunderTime = mDrawThunderTime;
        }
    }

    /**
     * 表示に使用する条件をクリア。
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * 雷雨情報の変換日時を取得。
     *
     * @return 変換対象の日時。
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    /**
     * 雷雨の描画時刻を取得。
     */
    public TrafficTypes.ShortOffset getDrawThunderTime() {
        return mDrawThunderTime;
    }

    @Override
    public void init() {
        // Binds the layer to the current-time cache so both offsets agree and no rebind is
        // pending.
        mThunderLayer = mMapGLContext.getViewOptions().getLayerController().getThunderLayer();
        mCurrentThunderTime = TrafficTypes.ShortOffset.CURRENT_TIME;
        mDrawThunderTime = TrafficTypes.ShortOffset.CURRENT_TIME;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mCurrentThunderTime);
        mThunderLayer.setMeshLoader(mCurrentHeapMeshLoader);
    }

    @Override
    public synchronized void onDestroy() {
        // Caches are cleared before they are destroyed, while the bound cache and layer are still
        // usable.
        clearCache();
        destroyCache();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // pauseする
        super.onPause();
    }

    @Override
    public void onStop() {
        // Both caches are cleared but the metadata is kept, so a restart only refetches mesh data.
        clearCache();
        super.onStop();
    }

    /**
     * 表示に使用する条件を変更。
     *
     * <p>
     * 条件を変更するとキャッシュが全てクリアされます。
     * </p>
     */
    public synchronized void setCondition(NTThunderCondition condition) {
        // The same instance is a no-op and keeps the caches; a different instance, even an equal
        // one, clears everything.
        if (mCondition == condition) {
            return;
        }
        if (mCondition != null) {
            // Detaches the old condition so its status changes no longer reach this manager.
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;
        if (mCondition != null) {
            mCondition.setStatusChangeListener(new NTThunderCondition.NTOnThunderStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean removeCache) {
                    // The listener reads is3D from the current field but colors from the captured
                    // condition. Each color int is split into ARGB bytes, e.g. 0x80FF0000 gives
                    // 128, 255, 0, 0.
                    if (removeCache) {
                        clearCache();
                    }
                    // thunderLayer側の設定を変更する
                    mThunderLayer.set3DEnabled(mCondition.is3D());
                    for (Map.Entry<TrafficTypes.PrecipitationLevel, Integer> entry : condition.getColorMap().entrySet()) {
                        Integer color = entry.getValue();
                        mThunderLayer.setColor(entry.getKey().getLevel(), Color.alpha(color),
                                Color.red(color), Color.green(color), Color.blue(color));
                    }
                    invalidate();
                }
            });
            // Applies the new condition's 3D flag and colors right away instead of waiting for a
            // status change.
            mThunderLayer.set3DEnabled(mCondition.is3D());
            for (Map.Entry<TrafficTypes.PrecipitationLevel, Integer> entry : condition.getColorMap().entrySet()) {
                Integer color = entry.getValue();
                mThunderLayer.setColor(entry.getKey().getLevel(), Color.alpha(color),
                        Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        // Dropping the metadata forces a fresh fetch on the next camera update.
        mMetaResult = null;
        clearCache();
        invalidate();
    }

    /**
     * 雷雨の日時設定。
     *
     * <p>
     * 日付変更時にキャッシュ再構築が行われます。
     * </p>
     *
     * @param date 日時
     */
    public void setConvertDate(Date date) {
        // There is no equality check, so setting the same date still clears all caches and
        // triggers a refetch.
        mConvertDate = date;
        clearCache();
        invalidate();
    }

    /**
     * 雷雨の表示時刻を設定。
     *
     * @param time 表示時刻
     */
    public void setDrawThunderTime(TrafficTypes.ShortOffset time) {
        // Clearing first unbinds the layer, so the next update binds the cache for the new time.
        clearDrawCache();
        mDrawThunderTime = time;
        invalidate();
    }

    /**
     * 雷雨の時刻変換のイベントリスナ設定。
     */
    public void setThunderConvertTimeListener(NTThunderConvertTimeListener listener) {
        mThunderConvertTimeListener = listener;
    }

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext renderContext) {
        // The base class updates first, then thunder data is refreshed for the same render
        // context.
        super.updateCamera(gc, renderContext);
        updateThunder(gc, renderContext);
    }
}
