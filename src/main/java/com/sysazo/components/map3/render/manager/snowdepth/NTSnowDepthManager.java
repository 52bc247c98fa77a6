/*
 * Keeps the snow-depth map layer in step with loader data on each camera update. It checks the
 * condition, then the meta convert time, then fetches each visible mesh's data. Mesh data goes
 * either from the loader's cache or into its request queue. Decoded bytes are pushed into one mesh
 * loader per past offset, and the layer is pointed at the loader for the chosen draw time. A
 * change of convert date, condition or stop clears these caches and invalidates. init must run
 * before setCondition, updateCamera or any cache clearing, since those use the overlay and current
 * loader it assigns.
 */
package com.sysazo.components.map3.render.manager.snowdepth;

import android.graphics.Color;
import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.INTSnowDepthLoader;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.NTSnowDepthKey;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request.NTSnowDepthMetaRequestResult;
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

import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import map.snow.SnowDepthOverlay;

/**
 * Settings and lifecycle calls may come from other threads, so the cache-touching entry points are
 * synchronized on this instance.
 */
public class NTSnowDepthManager extends NTAbstractGLManager {

    /**
     * 積雪深レイヤーのデータ取得・デコード結果を保持する容量
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /** コンバートタイムのタイムゾーン(Asia/Tokyo) */
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");
    /** コンバートタイムのフォーマッター(yyyyMMddHHmm) */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    /** 積雪深レイヤーデータ取得オブジェクト */
    private INTSnowDepthLoader mSnowDepthLoader;
    /** 積雪深情報取得可能な時間 */
    private NTSnowDepthMetaRequestResult mMetaResult;
    /** 時間毎のデコード結果保持オブジェクト */
    private final Map<TrafficTypes.PastOffset, NTNvHeapMeshLoader> mHeapMeshLoaderMap;
    /** 現在描画しているメッシュのデコード結果保持オブジェクト */
    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    /** クライアント設定モデル */
    private NTSnowDepthCondition mCondition;
    /** 積雪深レイヤークラス */
    private SnowDepthOverlay mSnowDepthLayer;
    /** タイムリスナー */
    private NTSnowDepthConvertTimeListener mSnowDepthConvertTimeListener;
    /** 積雪深情報有効時間 */
    private Date mConvertDate;
    /** 現在セットされている積雪深情報時間 */
    private TrafficTypes.PastOffset mCurrentSnowDepthTime;
    /** 描画対象の積雪深情報時間 */
    private TrafficTypes.PastOffset mDrawSnowDepthTime;

    /**
     * コンストラクタ.
     *
     * @param layerController レイヤーコントローラ
     * @param loader 積雪深情報取得オブジェクト
     */
    public NTSnowDepthManager(MapLayerController layerController, INTSnowDepthLoader loader) {
        super(layerController);
        // Formatting keys and parsing convert-time strings both use this zone, so a string and its
        // Date map to each other consistently.
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mSnowDepthLoader = loader;

        // One mesh loader exists for every past offset, each starting at capacity 1, so later
        // lookups by offset find an entry until destroyCache empties the map.
        mHeapMeshLoaderMap = new EnumMap<>(TrafficTypes.PastOffset.class);
        for (TrafficTypes.PastOffset time : TrafficTypes.PastOffset.values()) {
            mHeapMeshLoaderMap.put(time, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }
        mConvertDate = null;
        mCurrentSnowDepthTime = null;
        // Drawing defaults to the current time; the current time stays null until init or a later
        // update binds a loader.
        mDrawSnowDepthTime = TrafficTypes.PastOffset.CURRENT_TIME;
    }

    /**
     * キャッシュ削除
     */
    private void clearCache() {
        // The draw cache goes first so the layer drops its references before the mesh loaders are
        // emptied.
        clearDrawCache();
        clearDataCache();
    }

    private synchronized void clearDataCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.clear();
        }
        // mCurrentHeapMeshLoader is one of the map's values, so it is cleared twice; it is null
        // before init.
        mCurrentHeapMeshLoader.clear();
    }

    /**
     * 描画キャッシュ削除
     */
    private synchronized void clearDrawCache() {
        // Resetting the current time to null makes the next updateSnowDepth rebind a loader to the
        // layer, even when the draw time is unchanged.
        if (mCurrentSnowDepthTime != null) {
            mSnowDepthLayer.clearCache();
            mCurrentSnowDepthTime = null;
        }
    }

    /**
     * Runs only from onDestroy, after clearCache; the emptied map holds no loaders afterwards.
     */
    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    private void fetchMetaRequestIfNeeded() {
        // Meta is sought again when none is held or the loader reports the held convert time as
        // not the latest.
        if (mMetaResult == null || !mSnowDepthLoader.isLatestMeta(mMetaResult.getMetaInfo().getConvertTime())) {
            NTSnowDepthMetaRequestParam metaRequestParam = new NTSnowDepthMetaRequestParam();
            // A cache hit is adopted only if its convert time string differs; a miss queues a
            // request, and a later frame finds the answer in the cache.
            NTSnowDepthMetaRequestResult requestResult = mSnowDepthLoader.getMetaCacheData(metaRequestParam);
            if (requestResult != null) {
                if (mMetaResult == null || !TextUtils.equals(mMetaResult.getMetaInfo().getConvertTime(), requestResult.getMetaInfo().getConvertTime())) {
                    mMetaResult = requestResult;
                    loadSuccessConvertTime(requestResult.getMetaInfo().getConvertTime());
                }
            } else {
                mSnowDepthLoader.addMetaRequestQueue(metaRequestParam);
            }
        }
    }

    private void fetchSnowDepthIfNeeded(List<String> meshNames) {
        for (String meshName : meshNames) {
            // Only the loader of the current draw time is checked, so a mesh missing from it is
            // refetched even if other offsets hold it.
            if (hasCache(meshName)) {
                continue;
            }

            String convertTime = null;
            // Before any convert date is known, the key is built with a null convert time.
            if (mConvertDate != null) {
                convertTime = CONVERT_TIME_DATE_FORMATTER.format(mConvertDate);
            }
            NTSnowDepthKey key = new NTSnowDepthKey(convertTime);
            NTSnowDepthMainRequestParam mainRequestParam = new NTSnowDepthMainRequestParam(meshName, key);
            NTSnowDepthMainRequestResult requestResult = getSnowDepthMainRequestResult(mainRequestParam);
            if (requestResult != null) {
                NTSnowDepthMainRequestParam requestParam = requestResult.getRequestParam();
                // One result carries data for several past offsets; loadSuccessSnowDepth spreads
                // it across their loaders.
                loadSuccessSnowDepth(requestParam.getMeshName(), requestResult.getMainInfo().getSnowDepthData());
            } else {
                mSnowDepthLoader.addMainRequestQueue(mainRequestParam);
            }
        }
    }

    /**
     * The exact key is tried first. If that misses and a convert date is known, a key with no
     * convert time is tried. That result is returned only if its parsed convert time equals
     * mConvertDate. If it parses to a different date, that date is adopted through setConvertDate,
     * which clears caches and invalidates, and null is returned so the caller queues a request.
     * Any exception from parsing is swallowed and also yields null.
     */
    private NTSnowDepthMainRequestResult getSnowDepthMainRequestResult(NTSnowDepthMainRequestParam param) {
        NTSnowDepthMainRequestResult requestResult = mSnowDepthLoader.getMainCacheData(param);
        if (requestResult != null) {
            return requestResult;
        }

        if (mConvertDate == null) {
            return null;
        }
        NTSnowDepthMainRequestParam metaLessParam = new NTSnowDepthMainRequestParam(param.getMeshName(), new NTSnowDepthKey());
        NTSnowDepthMainRequestResult resultMetaLess = mSnowDepthLoader.getMainCacheData(metaLessParam);
        if (resultMetaLess == null) {
            return null;
        }
        try {
            Date parse = CONVERT_TIME_DATE_FORMATTER.parse(resultMetaLess.getMainInfo().getConvertTime());
            if (mConvertDate.equals(parse)) {
                return resultMetaLess;
            }
            setConvertDate(parse);
        } catch (Exception e) {
        }

        return null;
    }

    private boolean hasCache(String meshName) {
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * Only a parsed date that differs from the held one is stored and reported to the listener. An
     * unparsable string leaves mConvertDate as it was.
     */
    private synchronized void loadSuccessConvertTime(String convertTime) {
        try {
            Date date = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            if (mConvertDate == null || date.compareTo(mConvertDate) != 0) {
                setConvertDate(date);
                if (mSnowDepthConvertTimeListener != null) {
                    mSnowDepthConvertTimeListener.onChange(date);
                }
            }
        } catch (ParseException e) {
            // パースに失敗した場合は無視する
        }
    }

    private void loadSuccessSnowDepth(String meshName, Map<TrafficTypes.PastOffset, byte[]> data) {
        for (Map.Entry<TrafficTypes.PastOffset, byte[]> entry : data.entrySet()) {
            TrafficTypes.PastOffset pastOffset = entry.getKey();
            byte[] snowDepthData = entry.getValue();
            // Each offset key finds a loader because the constructor filled the map for every
            // offset.
            mHeapMeshLoaderMap.get(pastOffset).push(meshName, snowDepthData);
        }
    }

    /**
     * Capacity only grows, and only the current loader's capacity is compared. Because all loaders
     * are raised together they stay equal. Example: 9 visible meshes and capacity 1 make every
     * loader jumpUpCapacity(9); a later frame with 4 meshes changes nothing.
     */
    private void resizeCache(int size) {
        if (mCurrentHeapMeshLoader.getCapacity() < size) {
            for (NTNvHeapMeshLoader meshSoundLoader : mHeapMeshLoaderMap.values()) {
                meshSoundLoader.jumpUpCapacity(size);
            }
        }
    }

    /**
     * Steps run in order: condition, meta, visible meshes, capacity, fetch, then rebinding. Each
     * early exit clears only the draw cache and keeps fetched data.
     */
    private void updateSnowDepth(GraphicContext graphicContext, RenderContext renderContext) {
        // 表示条件が満たされていない場合は描画物をクリアし処理を終了
        if (mCondition == null || !mCondition.isVisible()) {
            clearDrawCache();
            return;
        }

        fetchMetaRequestIfNeeded();
        // Missing or invalid meta hides the layer, since no convert time can key the mesh
        // requests.
        if (mMetaResult == null || !mMetaResult.getMetaInfo().isValid()) {
            clearDrawCache();
            return;
        }

        // 表示中のメッシュ名を取得
        String[] meshNames = renderContext.getMeshNames();
        if (meshNames == null || meshNames.length == 0) {
            clearDrawCache();
            return;
        }
        List<String> meshNameList = Arrays.asList(meshNames);
        // Capacity is raised before fetching so that pushing every visible mesh does not overflow
        // a loader.
        resizeCache(meshNameList.size());
        fetchSnowDepthIfNeeded(meshNameList);

        // Rebinding happens when the draw time changed or the current time was reset to null by
        // clearDrawCache.
        if (mCurrentSnowDepthTime != mDrawSnowDepthTime) {
            NTNvHeapMeshLoader mNvHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawSnowDepthTime);
            mCurrentHeapMeshLoader = mNvHeapMeshLoader;
            mSnowDepthLayer.setMeshLoader(mNvHeapMeshLoader);
            mCurrentSnowDepthTime = mDrawSnowDepthTime;
        }
    }

    /**
     * 設定のクリア
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * 積雪深情報有効時間を取得
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    public TrafficTypes.PastOffset getDrawSnowDepthTime() {
        return mDrawSnowDepthTime;
    }

    @Override
    public void init() {
        // The overlay comes from the GL context's layer manager, which is why init, and not the
        // constructor, binds it.
        mSnowDepthLayer = mMapGLContext.getViewOptions().getLayerManager().getSnowDepthOverlay();
        mCurrentSnowDepthTime = TrafficTypes.PastOffset.CURRENT_TIME;
        mDrawSnowDepthTime = TrafficTypes.PastOffset.CURRENT_TIME;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(TrafficTypes.PastOffset.CURRENT_TIME);
        mSnowDepthLayer.setMeshLoader(mCurrentHeapMeshLoader);
    }

    @Override
    public synchronized void onDestroy() {
        // Caches are cleared before the loaders are destroyed, and the superclass is torn down
        // last.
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
        // Stopping drops cached and drawn data but keeps the loaders for reuse.
        clearCache();

        super.onStop();
    }

    /**
     * 設定のセット
     *
     * @param condition 設定モデル
     */
    public synchronized void setCondition(NTSnowDepthCondition condition) {
        // Setting the same instance again keeps its listener and cached data untouched.
        if (mCondition == condition) {
            return;
        }

        if (mCondition != null) {
            // The old condition's listener is removed so it no longer calls into this manager.
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;
        if (mCondition != null) {
            mCondition.setStatusChangeListener(new NTSnowDepthCondition.NTOnSnowDepthStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean invalidate) {
                    // Only an invalidating change wipes caches; otherwise just the 3D flag and
                    // colours are reapplied before redrawing.
                    if (invalidate) {
                        clearCache();
                    }

                    mSnowDepthLayer.set3D(mCondition.is3D());
                    // The 3D flag is read from mCondition, while colours come from the condition
                    // this listener was created for.
                    for (Map.Entry<TrafficTypes.RainIntensity, Integer> entry : condition.getColorMap().entrySet()) {
                        Integer color = entry.getValue();
                        mSnowDepthLayer.setColor(entry.getKey().getLevel(),
                                Color.alpha(color),
                                Color.red(color),
                                Color.green(color),
                                Color.blue(color));
                    }

                    invalidate();
                }
            });

            // The style is applied immediately, so the layer matches the new condition before any
            // change event.
            mSnowDepthLayer.set3D(mCondition.is3D());
            for (Map.Entry<TrafficTypes.RainIntensity, Integer> entry : condition.getColorMap().entrySet()) {
                Integer color = entry.getValue();
                mSnowDepthLayer.setColor(entry.getKey().getLevel(),
                        Color.alpha(color),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color));
            }
        }

        // Dropping the meta forces updateSnowDepth to fetch it again for the new condition.
        mMetaResult = null;

        clearCache();

        invalidate();
    }

    /**
     * Every call clears all caches and invalidates, even when the date equals the current one.
     */
    public void setConvertDate(Date convertDate) {
        mConvertDate = convertDate;
        clearCache();
        invalidate();
    }

    /**
     * 描画する積雪深情報の時間をセット
     *
     * @param time セット時間
     */
    public void setDrawSnowDepthTime(TrafficTypes.PastOffset time) {
        // Clearing the draw cache makes the next update rebind the loader for the new time,
        // fetching its meshes if they are missing.
        clearDrawCache();
        mDrawSnowDepthTime = time;
        invalidate();
    }

    public void setSnowDepthConvertTimeListener(NTSnowDepthConvertTimeListener listener) {
        mSnowDepthConvertTimeListener = listener;
    }

    @Override
    public synchronized void updateCamera(GraphicContext graphicContext, RenderContext renderContext) {
        super.updateCamera(graphicContext, renderContext);
        updateSnowDepth(graphicContext, renderContext);
    }

    public interface NTSnowDepthConvertTimeListener {

        /**
         * Called from loadSuccessConvertTime during updateCamera, while the manager's lock is
         * held, only when the parsed convert date changes.
         */
        void onChange(Date convertDate);
    }
}
