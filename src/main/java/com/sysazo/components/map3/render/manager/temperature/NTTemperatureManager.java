/*
 * Keeps one mesh loader per forecast-hour offset and points the temperature layer at the loader
 * for the chosen display time. On each camera update, if a visible condition is set and the render
 * context reports meshes, it grows every loader's capacity to the visible mesh count and fills in
 * missing meshes from the data loader's cache, or queues a request for them. It then swaps the
 * layer's loader if the display time changed. A parsed convert time is shared state: a fetched
 * result with a new one clears every cache and notifies the listener. init must run before any
 * update, since it resolves the layer and the current loader.
 */
package com.sysazo.components.map3.render.manager.temperature;

import com.sysazo.components.map3.options.access.loader.INTTemperatureLoader;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.NTTemperatureKey;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.request.NTTemperatureMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.request.NTTemperatureMainRequestResult;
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
import callout.TrafficTypes.ForecastHourOffsetList;
import temperature.TemperatureLayer;

/**
 * 気温のマネージャー.
 */
public class NTTemperatureManager extends NTAbstractGLManager {

    /** デフォルト時のキャッシュ数. */
    private static final int DEFAULT_CACHE_CAPACITY = 1;
    /** デフォルト時のタイムゾーン. */
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    /** 変換時刻フォーマット. */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHH", Locale.US);

    /** 気温データローダー. */
    private INTTemperatureLoader mTemperatureLoader;
    /** 気温レイヤ. */
    private TemperatureLayer mTemperatureLayer;

    /** 天気相当時刻ごとのメッシュローダー. */
    private final Map<ForecastHourOffsetList, NTNvHeapMeshLoader> mHeapMeshLoaderMap;
    /** 表示用の天気相当時刻. */
    private ForecastHourOffsetList mDrawTemperatureTime;
    /** 描画中の天気相当時刻. */
    private ForecastHourOffsetList mCurrentTemperatureTime;
    /** 描画中のメッシュローダー. */
    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    /** 変換時刻. */
    private Date mConvertDate;
    /** 気温表示条件. */
    private NTTemperatureCondition mCondition;
    /** 変換時刻変更リスナー. */
    private NTTemperatureConvertTimeListener mTemperatureConvertTimeListener;

    public NTTemperatureManager(MapLayerController glContext, INTTemperatureLoader temperatureLoader) {
        super(glContext);
        // Fixes the zone so that equal strings always parse to the same instant, whatever the
        // device's default zone is.
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mTemperatureLoader = temperatureLoader;
        // 天気相当時刻ごとのローダーを作成.
        mHeapMeshLoaderMap = new EnumMap<>(ForecastHourOffsetList.class);
        // One loader per enum value, each starting at capacity 1, so lookups by offset find a
        // loader until destroyCache empties the map.
        for (ForecastHourOffsetList forecastHourOffsetList : ForecastHourOffsetList.values()) {
            mHeapMeshLoaderMap.put(forecastHourOffsetList, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }
        mConvertDate = null;
        mCurrentTemperatureTime = null;
        // Placeholder until init, which moves both times to ONE_HOUR_AFTER.
        mDrawTemperatureTime = ForecastHourOffsetList.CURRENT_TIME;
    }

    @Override
    public void init() {
        // Later methods use mTemperatureLayer with no null check, so this must succeed before any
        // update, condition or clear call.
        mTemperatureLayer = mMapGLContext.getViewOptions().getLayerManager().getTemperatureLayer();
        // 時刻設定.
        mCurrentTemperatureTime = ForecastHourOffsetList.ONE_HOUR_AFTER;
        // Draw time equals current time, so the first updateTemperature does not swap loaders
        // again.
        mDrawTemperatureTime = mCurrentTemperatureTime;

        // ローダー設定.
        NTNvHeapMeshLoader heatMapLoader = mHeapMeshLoaderMap.get(mCurrentTemperatureTime);
        mCurrentHeapMeshLoader = heatMapLoader;
        mTemperatureLayer.setMeshLoader(mCurrentHeapMeshLoader);
    }

    /**
     * キャッシュをクリアする.
     */
    private void clearCache() {
        clearDrawCache();
        clearDataCache();
    }

    /**
     * データキャッシュをクリアする.
     */
    private synchronized void clearDataCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.clear();
        }
        mCurrentHeapMeshLoader.clear();
    }

    /**
     * 描画用キャッシュをクリアする.
     */
    private synchronized void clearDrawCache() {
        // Setting the current time to null makes the next updateTemperature see a mismatch and
        // re-attach the draw-time loader to the layer, even if the draw time itself is unchanged.
        if (mCurrentTemperatureTime != null) {
            mTemperatureLayer.clearCache();
            mCurrentTemperatureTime = null;
        }
    }

    /**
     * キャッシュを破棄する.
     */
    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.destroy();
        }
        // After this, map lookups return null, so no update or fetch may follow onDestroy.
        mHeapMeshLoaderMap.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public synchronized void onDestroy() {
        // Clearing first drops the layer's draw cache and empties the loaders before they are
        // destroyed.
        clearCache();
        destroyCache();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext renderContext) {
        super.updateCamera(gc, renderContext);
        // Runs under the manager's lock, the same monitor used by the cache-clearing and condition
        // methods.
        updateTemperature(gc, renderContext);
    }

    /**
     * 気温データ取得.
     */
    private void fetchTemperatureIfNeeded(List<String> visibleMeshNames) {
        // Only the current loader is checked; this works because loadSuccessTemperature pushes a
        // mesh into every offset's loader at once.
        for (String meshName : visibleMeshNames) {
            // キャッシュにある場合は何もしない.
            if (hasCache(meshName)) {
                continue;
            }
            // ローダーのキャッシュから取得.
            NTTemperatureKey key = new NTTemperatureKey();
            NTTemperatureMainRequestParam infoParam = new NTTemperatureMainRequestParam(meshName, key);
            NTTemperatureMainRequestResult result = getTemperatureMainRequestResult(infoParam);
            if (result != null) {
                // 既にあるのでキャッシュに追加.
                loadSuccessConvertTime(result.getMainInfo().getConvertTime());
                loadSuccessTemperature(result.getRequestParam().getMeshName(), result.getMainInfo().getTemperatureData());
            } else {
                // ローダーから取得.
                mTemperatureLoader.addMainRequestQueue(infoParam);
            }
        }
    }

    /**
     * リクエスト結果済みの気温読み込み.
     */
    private NTTemperatureMainRequestResult getTemperatureMainRequestResult(
            NTTemperatureMainRequestParam infoParam) {
        // Exact-match lookup comes first; the fallback below runs only on a miss.
        NTTemperatureMainRequestResult result = mTemperatureLoader.getMainCacheData(infoParam);
        if (result != null) {
            return result;
        }
        // キャッシュにない場合.
        if (mConvertDate == null) {
            return null;
        }
        // 変換時刻が一致するデータがあれば使用する.
        NTTemperatureMainRequestParam baseRequestParam
                = new NTTemperatureMainRequestParam(infoParam.getMeshName(), new NTTemperatureKey());
        // The fallback uses a fresh default key and is accepted only if its convert time parses to
        // the same instant as mConvertDate; a parse error or any other exception counts as a miss.
        NTTemperatureMainRequestResult baseResult = mTemperatureLoader.getMainCacheData(baseRequestParam);
        if (baseResult != null) {
            try {
                Date time = CONVERT_TIME_DATE_FORMATTER.parse(baseResult.getMainInfo().getConvertTime());
                if (mConvertDate.equals(time)) {
                    return baseResult;
                }
            } catch (Exception e) {
                // Do nothing.
            }
        }
        return null;
    }

    /**
     * 指定したメッシュコードにキャッシュがあるか判定.
     */
    private boolean hasCache(String meshName) {
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * 変換時刻読み込み.
     */
    private synchronized void loadSuccessConvertTime(String infoConvertTime) {
        // If parsing fails, the convert time is left unchanged and the listener is not called.
        try {
            // Dateオブジェクトを生成.
            Date date = CONVERT_TIME_DATE_FORMATTER.parse(infoConvertTime);

            // The first result, or one at a different instant, resets the date and flushes all
            // caches; repeats of the same time do nothing, so steady results do not keep clearing
            // caches.
            if (mConvertDate == null || date.compareTo(mConvertDate) != 0) {
                setConvertDate(date);

                // リスナーへ通知.
                if (mTemperatureConvertTimeListener != null) {
                    mTemperatureConvertTimeListener.onChange(date);
                }
            }
        } catch (ParseException e) {
            // Do nothing.
        }
    }

    /**
     * 気温読み込み.
     */
    private void loadSuccessTemperature(String requestMeshName, Map<ForecastHourOffsetList, byte[]> tmpMap) {
        // Each offset's bytes go to that offset's own loader, so one result fills every display
        // time for the mesh.
        for (Map.Entry<ForecastHourOffsetList, byte[]> entry : tmpMap.entrySet()) {
            ForecastHourOffsetList time = entry.getKey();
            byte[] data = entry.getValue();
            mHeapMeshLoaderMap.get(time).push(requestMeshName, data);
        }
    }

    /**
     * キャッシュサイズリサイズ.
     */
    private void resizeCache(int listCapacity) {
        // Capacity only grows. For example, all loaders start at 1; 12 visible meshes raise them
        // all to 12, and a later view with 8 meshes leaves them at 12. Checking only the current
        // loader is enough because all loaders are raised together.
        if (mCurrentHeapMeshLoader.getCapacity() < listCapacity) {
            for (NTNvHeapMeshLoader heatMapLoader : mHeapMeshLoaderMap.values()) {
                heatMapLoader.jumpUpCapacity(listCapacity);
            }
        }
    }

    /**
     * 気温の更新.
     */
    private void updateTemperature(GraphicContext gc, RenderContext renderContext) {
        // Hiding drops only the layer's draw cache; loader data is kept for when the layer is
        // shown again.
        if (mCondition == null || !mCondition.isVisible()) {
            clearDrawCache();
            return;
        }
        // 表示エリアのメッシュ取得.
        String[] meshNames = renderContext.getMeshNames();
        if (meshNames == null || meshNames.length == 0) {
            clearDrawCache();
            return;
        }
        // リサイズ.
        List<String> list = Arrays.asList(meshNames);
        resizeCache(list.size());
        // データの取得.
        fetchTemperatureIfNeeded(list);
        // 天気相当時刻の変更による描画更新.
        if (mCurrentTemperatureTime != mDrawTemperatureTime) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawTemperatureTime);
            mTemperatureLayer.setMeshLoader(mCurrentHeapMeshLoader);
            mCurrentTemperatureTime = mDrawTemperatureTime;
        }
    }

    /**
     * 気温表示条件のクリア.
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * 気温表示条件の設定.
     */
    public synchronized void setCondition(NTTemperatureCondition condition) {
        // Passing the same instance again does not re-register the listener or clear anything.
        if (mCondition == condition) {
            return;
        }
        if (mCondition != null) {
            // Detaching stops a replaced condition from clearing caches or changing alpha on this
            // manager.
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;
        if (mCondition != null) {
            mTemperatureLayer.setAlpha(mCondition.getAlpha());
            // The callback reads mCondition when it fires; alpha is reapplied on every status
            // change, but caches are cleared only when the condition asks.
            mCondition.setStatusChangeListener(new NTTemperatureCondition.NTOnTemperatureStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean clearCache) {
                    if (clearCache) {
                        clearCache();
                    }
                    mTemperatureLayer.setAlpha(mCondition.getAlpha());
                    invalidate();
                }
            });
        }
        // Any real change, including to null, clears all caches so no data drawn under the old
        // condition stays on screen.
        clearCache();
        invalidate();
    }

    /**
     * 変換時刻を取得.
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    /**
     * 変換時刻の設定.
     */
    public void setConvertDate(Date convertDate) {
        // A convert-time change found during fetching also comes through here, so it clears all
        // caches and redraws.
        mConvertDate = convertDate;
        clearCache();
        invalidate();
    }

    /**
     * 表示時刻を取得.
     */
    public ForecastHourOffsetList getDrawTemperatureTime() {
        return mDrawTemperatureTime;
    }

    /**
     * 表示時刻の設定.
     */
    public void setDrawTemperatureTime(ForecastHourOffsetList drawTemperatureTime) {
        // Loader data is kept; clearing the draw cache nulls the current time so the next update
        // attaches the new draw time's loader.
        clearDrawCache();
        mDrawTemperatureTime = drawTemperatureTime;
        invalidate();
    }

    /**
     * 変換時刻変更リスナーの設定.
     */
    public void setTemperatureConvertTimeListener(NTTemperatureConvertTimeListener temperatureConvertTimeListener) {
        mTemperatureConvertTimeListener = temperatureConvertTimeListener;
    }

    /**
     * 変換時刻変更リスナー.
     */
    public interface NTTemperatureConvertTimeListener {
        public void onChange(Date convertDate);
    }

}
