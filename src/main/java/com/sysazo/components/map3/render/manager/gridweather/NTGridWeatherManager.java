/*
 * Fetches grid-weather mesh data through an injected loader and hands it to the native weather
 * layer on each camera update. Every FutureOffset gets its own heap-mesh cache at construction.
 * updateCamera leads to updateGridWeather, which fetches visible meshes missing from the cache,
 * stores every offset returned and then binds the layer to the cache of the selected draw offset.
 * init must run before updates because it looks up the layer and selects the first cache. An
 * NTGridWeatherCondition supplies visibility and colors through its listener, and the
 * hour-precision convert time found in loaded data is tracked, reported to a listener and clears
 * the caches whenever it changes.
 */
package com.sysazo.components.map3.render.manager.gridweather;

import com.sysazo.components.map3.options.access.loader.INTGridWeatherLoader;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.NTGridWeatherKey;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.request.NTGridWeatherMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.request.NTGridWeatherMainRequestResult;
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
import map.weather.WeatherLayer;

/**
 * Grid天気の取得と描画を管理する。<br>
 */
public class NTGridWeatherManager extends NTAbstractGLManager {

    /**
     * Grid天気の時刻変更通知を受け取るリスナー。
     * <p>
     * setGridWeatherConvertTimeListenerで登録することができる。
     */
    public interface NTGridWeatherConvertTimeListener {
        void onChange(Date convertTime);
    }

    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * Its zone is set to Tokyo in the constructor, so equal yyyyMMddHH strings parse to equal
     * Dates whatever the device zone is.
     */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHH", Locale.US);

    /**
     * One cache per offset, all filled from the same response, so switching the draw offset needs
     * no refetch.
     */
    private final Map<TrafficTypes.FutureOffset, NTNvHeapMeshLoader> mHeapMeshLoaderMap;

    private INTGridWeatherLoader mGridWeatherLoader;
    private NTGridWeatherCondition mCondition;
    private WeatherLayer mGridWeatherLayer;

    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    private Date mConvertDate;
    /**
     * Offset the layer is bound to; it is null after clearDrawCache, which forces a rebind on the
     * next update.
     */
    private TrafficTypes.FutureOffset mCurrentGridWeatherTime;
    private TrafficTypes.FutureOffset mDrawGridWeatherTime;

	private NTGridWeatherConvertTimeListener mGridWeatherConvertTimeListener;

    public NTGridWeatherManager(MapLayerController mapEventDispatcher, INTGridWeatherLoader loader) {
        super(mapEventDispatcher);

        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);

        mGridWeatherLoader = loader;
        mHeapMeshLoaderMap = new EnumMap<>(TrafficTypes.FutureOffset.class);
        // Every enum constant gets a loader, so get(time) in loadSuccessGridWeather and
        // updateGridWeather finds one for any offset.
        for (TrafficTypes.FutureOffset time : TrafficTypes.FutureOffset.values()) {
            mHeapMeshLoaderMap.put(time, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }

        mConvertDate = null;
        mCurrentGridWeatherTime = null;
        mDrawGridWeatherTime = TrafficTypes.FutureOffset.ONE_HOUR_AFTER;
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

    private synchronized void clearDrawCache() {
        // Null means the layer is already unbound, so its cache is not cleared again.
        if (mCurrentGridWeatherTime != null) {
            mGridWeatherLayer.clearCache();

            mCurrentGridWeatherTime = null;
        }
    }

    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader heapMeshLoader : mHeapMeshLoaderMap.values()) {
            heapMeshLoader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    private void fetchGridWeatherIfNeeded(List<String> meshNameList) {

        for (String meshName : meshNameList) {
            // Only the currently bound loader, for the draw offset, is checked.
            if (hasCache(meshName)) {
                continue;
            }

            // A cached result is applied at once, convert time first: a new time clears every
            // cache, so the mesh data must be pushed after it or it would be wiped. Otherwise the
            // request is queued, and the mesh stays uncached and is retried on later updates.
            final NTGridWeatherMainRequestParam requestParam = new NTGridWeatherMainRequestParam(meshName, new NTGridWeatherKey());
            final NTGridWeatherMainRequestResult mainCacheData = getGridWeatherMainRequestResult(requestParam);

            if (mainCacheData != null) {
                loadSuccessConvertTime(mainCacheData.getMainInfo().getConvertTime());
                loadSuccessGridWeather(mainCacheData.getRequestParam().getMeshName(), mainCacheData.getMainInfo().getGridWeatherData());
            } else {
                mGridWeatherLoader.addMainRequestQueue(requestParam);
            }
        }
    }

    private NTGridWeatherMainRequestResult getGridWeatherMainRequestResult(final NTGridWeatherMainRequestParam requestParam) {

        final NTGridWeatherMainRequestResult cacheData = mGridWeatherLoader.getMainCacheData(requestParam);
        if (cacheData != null) {
            return cacheData;
        }

        // The second lookup runs only once a convert time is known, and its result is accepted
        // only if its parsed time equals mConvertDate; a mismatch or parse failure returns null,
        // which queues the mesh.
        if (mConvertDate != null) {
            // 同じメッシュのリクエストを作り直してキャッシュ情報を取得する。
            final NTGridWeatherMainRequestParam requestParamAll = new NTGridWeatherMainRequestParam(requestParam.getMeshName(), new NTGridWeatherKey());
            final NTGridWeatherMainRequestResult cacheDataAll = mGridWeatherLoader.getMainCacheData(requestParamAll);
            if (cacheDataAll != null) {
                try {
                    Date gridWeatherConvertDate = CONVERT_TIME_DATE_FORMATTER.parse(cacheDataAll.getMainInfo().getConvertTime());
                    if (mConvertDate.equals(gridWeatherConvertDate)) {
                        // 現在の時刻と同じ時刻のデータがある場合、こちらを返す。
                        return cacheDataAll;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        return null;
    }

    /**
     * キャッシュがあるかどうかをチェックする。
     *
     * @param meshName メッシュ名
     * @return キャッシュの有無
     */
    private boolean hasCache(String meshName) {
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * The first parse always counts as a change because mConvertDate is still null. An equal time
     * returns early without clearing anything; a new one goes through setConvertDate, which clears
     * and invalidates, before the listener hears it.
     */
    private synchronized void loadSuccessConvertTime(String convertTime) {
        try {
            Date gridWeatherConvertDate = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            if (mConvertDate != null && gridWeatherConvertDate.compareTo(mConvertDate) == 0) {
                return;
            }

            setConvertDate(gridWeatherConvertDate);

			if (mGridWeatherConvertTimeListener != null) {
				mGridWeatherConvertTimeListener.onChange(gridWeatherConvertDate);
			}
        } catch (ParseException e) {
            // 解析できない時刻は無視する
        }
    }

    private void loadSuccessGridWeather(String meshName, Map<TrafficTypes.FutureOffset, byte[]> gridWeatherMap) {

        // 取得した時刻別のgrid気象をキャッシュに追加
        for (Map.Entry<TrafficTypes.FutureOffset, byte[]> entrySet : gridWeatherMap.entrySet()) {
            TrafficTypes.FutureOffset time = entrySet.getKey();
            byte[] gridWeatherData = entrySet.getValue();
            // Data for each offset goes into that offset's loader; offsets absent from the
            // response keep what they held.
            mHeapMeshLoaderMap.get(time).push(meshName, gridWeatherData);
        }
    }

    private void resizeCache(int capacity) {
        // Capacity only grows. At 1 with nine meshes visible, every loader jumps to 9; dropping to
        // four visible leaves them at 9. Checking just the current loader is enough because all
        // grow together.
        if (mCurrentHeapMeshLoader.getCapacity() < capacity) {
            for (NTNvHeapMeshLoader heapMeshLoader : mHeapMeshLoaderMap.values()) {
                heapMeshLoader.jumpUpCapacity(capacity);
            }
        }
    }

    private void updateGridWeather(GraphicContext gc, RenderContext rctx) {
        // With no condition or a hidden one, only the layer binding is dropped, while fetched data
        // stays cached.
        if (mCondition == null || !mCondition.isVisible()) {
            clearDrawCache();
            return;
        }

        String[] visibleMeshNames = rctx.getMeshNames();
        if (visibleMeshNames == null || visibleMeshNames.length == 0) {
            clearDrawCache();
            return;
        }

        List<String> meshNameList = Arrays.asList(visibleMeshNames);

        // Resizing before fetching lets the cache hold every visible mesh pushed in this pass.
        resizeCache(meshNameList.size());

        fetchGridWeatherIfNeeded(meshNameList);

        // Grid天気の表示時刻が変化した場合にヒープを入れ替える。
        if (mCurrentGridWeatherTime != mDrawGridWeatherTime) {
            // This branch also runs after clearDrawCache nulls the current time, which re-points a
            // cleared layer even when the draw offset is unchanged.
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawGridWeatherTime);
            mGridWeatherLayer.setMeshLoader(mCurrentHeapMeshLoader);

            mCurrentGridWeatherTime = mDrawGridWeatherTime;
        }
    }

    /**
     * NTGridWeatherConditionの設定を解除する。
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * Grid天気の時刻を取得する。
     *
     * @return Grid天気の時刻
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    /**
     * Grid天気の表示用時刻を取得する。
     *
     * @return Grid天気の表示用時刻
     */
    public TrafficTypes.FutureOffset getDrawGridWeatherTime() {
        return mDrawGridWeatherTime;
    }

    @Override
    public void init() {
        mGridWeatherLayer = mMapGLContext.getViewOptions().getLayerManager().getWeatherLayer();

        // Binding here means the first update sees equal times and does not rebind.
        mCurrentGridWeatherTime = mDrawGridWeatherTime = TrafficTypes.FutureOffset.ONE_HOUR_AFTER;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawGridWeatherTime);
        mGridWeatherLayer.setMeshLoader(mCurrentHeapMeshLoader);
    }

    @Override
    public synchronized void onDestroy() {
        // Contents are cleared first, then the loaders are destroyed and removed from the map.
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
        // キャッシュのクリアのみ
        clearCache();

        // Since every loader is emptied, visible meshes are fetched again on the first camera
        // update after restart.
        super.onStop();
    }

    /**
     * Grid天気の描画状態を設定する。
     *
     * @param condition Grid天気の描画状態
     */
    public synchronized void setCondition(final NTGridWeatherCondition condition) {
        // The old condition is detached so its later changes no longer reach this manager.
        if (mCondition == condition) {
            return;
        }

        if (mCondition != null) {
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;

        if (condition != null) {
            // The listener captures this condition, pushes its current colors and redraws;
            // visibility itself is read from isVisible on the next updateCamera.
            condition.setStatusChangeListener(new NTGridWeatherCondition.NTOnGridWeatherStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean isCacheClear) {
                    if (isCacheClear) {
                        clearCache();
                    }

                    mGridWeatherLayer.setColors(condition.getColorMap());

                    invalidate();
                }
            });

            mGridWeatherLayer.setColors(condition.getColorMap());
        }
        // Caches are cleared on any switch, null included, so no data survives a condition change.
        clearCache();
        invalidate();
    }

    /**
     * Grid天気の時刻を設定する。
     *
     * @param convertDate Grid天気の時刻
     */
    public void setConvertDate(Date convertDate) {
        // Called both publicly and from loadSuccessConvertTime; it clears all caches so meshes for
        // another time are refetched, but it does not notify the convert-time listener.
        mConvertDate = convertDate;

        clearCache();

        invalidate();
    }

    /**
     * Grid天気の表示時刻を設定する。
     *
     * @param drawTime Grid天気の表示時刻
     */
    public void setDrawGridWeatherTime(TrafficTypes.FutureOffset drawTime) {
        // Only the binding is cleared; data for every offset stays, so the next update shows the
        // new offset from cache.
        clearDrawCache();

        mDrawGridWeatherTime = drawTime;

        invalidate();
    }

	/**
	 * Grid天気の時刻変更通知を受け取るリスナーを登録する。
	 *
	 * @param listener 時刻が変更されたときの通知を受け取るリスナー
	 */
	public void setGridWeatherConvertTimeListener(NTGridWeatherConvertTimeListener listener) {
		// Notified only from loadSuccessConvertTime, when loaded data carries a time different
		// from the current one.
		mGridWeatherConvertTimeListener = listener;
	}

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext rctx) {
        // Synchronized on the same monitor as setCondition and the clear methods, so fetching and
        // binding do not interleave with them.
        super.updateCamera(gc, rctx);

        // Grid天気の取得と描画
        updateGridWeather(gc, rctx);
    }

}
