/*
 * Drives the rainfall layer. On each camera update it finds the displayed meshes, fetches their
 * rainfall data, and attaches the loader for the selected time offset to the layer. Fetched data
 * arrives keyed by time offset and is pushed into one heap mesh loader per TimeOffset. The
 * optional base time chooses which data is requested, and a base time found in a response is
 * adopted and reported to a listener. Call order matters: construct, then init, which obtains the
 * layer, then setRainfallIsDetail and setCondition, before camera updates draw anything.
 */
package com.sysazo.components.map3.render.manager.rainfall;

import android.graphics.Color;

import com.sysazo.components.map3.options.access.loader.INTRainfallLoader;
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.NTRainfallKey;
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGridManager;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import layer.RainfallLayer;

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
import callout.TrafficTypes.ElevationLevel;
import callout.TrafficTypes.ThresholdLevel;
import callout.TrafficTypes.TimeOffset;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

/**
 * 降雨ナウキャスト表示レイヤ制御
 *
 */
public class NTRainfallManager extends NTAbstractGridManager {

    /**
     * Each per-offset loader starts with room for one mesh; resizeCache grows all of them to the
     * number of displayed meshes.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * The formatter both formats request keys and parses response times in this zone, so a round
     * trip yields the same Date.
     */
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    //時刻変更のコールバック
    public interface NTRainfallConvertTimeListener {
        void onChange(Date result);
    }

    private RainfallLayer mRainfallLayer;

    /**
     * This is a boxed Boolean that is unboxed in setCondition and its listener, so it must be set
     * through setRainfallIsDetail before a condition is attached.
     */
    private Boolean mIsDetail;

    // 基準時刻
    private TrafficTypes.TimeOffset mDrawRainfallTime;
    private Date mConvertDate;
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    private NTRainfallCondition mCondition;

    private INTRainfallLoader mRainfallLoader;
    /**
     * An EnumMap holding one loader per TimeOffset value, created in the constructor and emptied
     * only by destroyCache.
     */
    private final Map<TimeOffset, NTNvHeapMeshLoader> mHeapMeshLoaderMap;

    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    private TimeOffset mCurrentRainfallTime;

    private NTRainfallConvertTimeListener mRainfallConvertTimeListener;

    /**
     * コンストラクタ
     *
     * @param glContext      GL制御Context
     * @param rainfallLoader 降雨ナウキャストローダー
     */
    public NTRainfallManager(MapLayerController glContext, INTRainfallLoader rainfallLoader) {
        super(glContext, TrafficTypes.InfoLayer.RAINFALL);
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mRainfallLoader = rainfallLoader;
        mHeapMeshLoaderMap = new EnumMap<>(TimeOffset.class);
        // Every offset gets a loader up front, so loadSuccessRainfall and updateRainfall can look
        // up any offset without checking for absence.
        for(TimeOffset time : TimeOffset.values()) {
            mHeapMeshLoaderMap.put(time, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }
        mConvertDate = null;
        mCurrentRainfallTime = null;
        mDrawRainfallTime = TimeOffset.CURRENT_TIME;
    }

    @Override
    public void init() {
        mRainfallLayer = mMapGLContext.getViewOptions().getLayerManager().getRainfallLayer();
        // Resets the drawn time to CURRENT_TIME and attaches the matching loader, so the layer has
        // a mesh source before the first camera update.
        mCurrentRainfallTime = mDrawRainfallTime = TrafficTypes.TimeOffset.CURRENT_TIME;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mCurrentRainfallTime);
        mRainfallLayer.setMeshLoader(mCurrentHeapMeshLoader);
        mRainfallLayer.setDrawParam(mMapGLContext.getViewOptions().isRepeatX());
    }

    @Override
    public synchronized void onDestroy() {
        // Caches are cleared before the loaders are destroyed and the map emptied; after this the
        // manager holds no loaders.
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

    @Override
    public synchronized void updateCamera(GraphicContext graphicContext, RenderContext renderContext) {
        super.updateCamera(graphicContext, renderContext);
        // Runs under the same lock as setCondition and the cache clears, so a fetch never overlaps
        // a condition switch.
        updateRainfall(graphicContext, renderContext);
    }

    /**
     * キャッシュデータのクリア
     */
    private void clearCache() {
        clearDrawCache();
        clearDataCache();
    }

    /**
     * データキャッシュのクリア
     */
    private synchronized void clearDataCache() {
        for (NTNvHeapMeshLoader cacheLoader : mHeapMeshLoaderMap.values()) {
            cacheLoader.clear();
        }
        mCurrentHeapMeshLoader.clear();
    }

    /**
     * 描画キャッシュのクリア
     */
    private synchronized void clearDrawCache() {
        // The layer is cleared only when a loader is attached. Setting the current time to null
        // makes the next visible updateRainfall re-attach a loader, because null differs from any
        // draw time.
        if (mCurrentRainfallTime != null) {
            mRainfallLayer.clear();
            mCurrentRainfallTime = null;
        }
    }

    /**
     * ヒープバッファキャッシュの解放
     */
    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader cacheLoader : mHeapMeshLoaderMap.values()) {
            cacheLoader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    /**
     * 必要であれば降雨ナウキャストのデータを取得する。
     */
    private void fetchRainfallIfNeeded(List<String> meshNameList) {
        // キャッシュがない場合は取得を行う。
        for (String meshName : meshNameList) {
            // Presence is checked only in the loader for the time currently attached; the other
            // offsets are filled from the same response.
            if (hasCache(meshName)) {
                continue;
            }
            String param = null;
            if (mConvertDate != null) {
                // The key is recomputed for each mesh, so a base time adopted from an earlier mesh
                // in this loop applies to the following ones.
                param = CONVERT_TIME_DATE_FORMATTER.format(mConvertDate);
            }
            NTRainfallMainRequestParam requestParam = new NTRainfallMainRequestParam(meshName, new NTRainfallKey(param, mIsDetail));
            NTRainfallMainRequestResult result = getRainfallMainRequestResult(requestParam);
            if (result != null) {
                // The base time is updated before the data is pushed. A changed time makes
                // setConvertDate clear every cache, so pushing first would lose this mesh's data.
                loadSuccessConvertTime(result.getMainInfo().getConvertTime());
                loadSuccessRainfall(result.getRequestParam().getMeshName(), result.getMainInfo().getRainfallData());
            } else {
                // On a cache miss the request is only queued; this method does not load it
                // synchronously.
                mRainfallLoader.addMainRequestQueue(requestParam);
            }
        }

    }

    /**
     * 降雨ナウキャストのリクエストパラメータを元にキャッシュを取得する。
     *
     * @param param リクエストパラメータ
     * @return リクエスト結果(キャッシュ状態やレスポンス値)
     */
    private NTRainfallMainRequestResult getRainfallMainRequestResult(NTRainfallMainRequestParam param) {
        NTRainfallMainRequestResult result = mRainfallLoader.getMainCacheData(param);
        if (result != null) {
            return result;
        }
        // 時刻指定時は時刻指定なしのキャッシュの基準時刻が指定時刻と一致すればそれを使う。
        if (mConvertDate != null) {
            // Fallback for a set base time: the key with a null time holds the latest data. It is
            // reused when its parsed base time equals mConvertDate, e.g. a requested 12:00 and a
            // cached time of "…1200".
            NTRainfallMainRequestParam currentRequestParam = new NTRainfallMainRequestParam(param.getMeshName(), new NTRainfallKey((String) null, mIsDetail));
            NTRainfallMainRequestResult currentResult = mRainfallLoader.getMainCacheData(currentRequestParam);
            if (currentResult != null) {
                try {
                    Date currentConvertTime = CONVERT_TIME_DATE_FORMATTER.parse(currentResult.getMainInfo().getConvertTime());
                    if (mConvertDate.equals(currentConvertTime)) {
                        return currentResult;
                    }
                } catch (Exception ignore) {
                    // 時刻のパースに失敗した場合は、nullを返す。
                }
            }
        }
        return null;
    }

    /**
     * メッシュ名からキャッシュの有無を問い合わせる。
     *
     * @param meshName メッシュ名
     * @return キャッシュの問い合わせ結果
     */
    private boolean hasCache(String meshName) {
        return mCurrentHeapMeshLoader.hasCache(meshName);
    }

    /**
     * リストキャッシュの容量を変更する
     *
     * @param cacheCapacity 新しいキャッシュ容量
     */
    private void resizeCache(int cacheCapacity) {
        // Capacities only grow. With 9 displayed meshes and capacity 1, all loaders move to 9; a
        // later view of 4 meshes leaves them at 9. Checking the current loader is enough because
        // all loaders are grown together.
        if (mCurrentHeapMeshLoader.getCapacity() < cacheCapacity) {
            for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
                loader.jumpUpCapacity(cacheCapacity);
            }
        }
    }

    /**
     * 降雨ナウキャストの設定を変更する。
     * 表示について必要であればデータの取得処理も行う。
     *
     * @param graphicContext GL制御Context
     * @param mapContext     MAP共通Context
     */
    private void updateRainfall(GraphicContext graphicContext, RenderContext mapContext) {
        // A missing or hidden condition removes what is drawn but keeps the fetched data for when
        // the layer is shown again.
        if (mCondition == null || !mCondition.isVisible()) {
            clearDrawCache();
            return;
        }

        String[] displayMesh = getDisplayMesh(mapContext);
        if (displayMesh != null && displayMesh.length > 0) {
            List<String> windMeshList = Arrays.asList(displayMesh);
            resizeCache(windMeshList.size());
            fetchRainfallIfNeeded(windMeshList);
            // The loader swap happens after the fetch, so the newly attached loader already holds
            // any data that was found in the cache.
            if (mCurrentRainfallTime != mDrawRainfallTime) {
                mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawRainfallTime);
                mRainfallLayer.setMeshLoader(mCurrentHeapMeshLoader);
                mCurrentRainfallTime = mDrawRainfallTime;
            }
        } else {
            clearDrawCache();
        }
    }

    private void loadSuccessRainfall(String meshCode, Map<TrafficTypes.TimeOffset, byte[]> rainfall) {
        for (Map.Entry<TrafficTypes.TimeOffset, byte[]> entry : rainfall.entrySet()) {
            TrafficTypes.TimeOffset timeOffset = entry.getKey();
            byte[] data = entry.getValue();
            // Each offset's bytes go into the loader for that offset, so one response fills all
            // time slices of a mesh.
            mHeapMeshLoaderMap.get(timeOffset).push(meshCode, data);
        }
    }

    private synchronized void loadSuccessConvertTime(String convertTime) {
        try {
            Date convertDate = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            // A first base time or a changed one is adopted; an equal one is ignored, so the cache
            // clear and the listener fire only on a change. A time that cannot be parsed leaves
            // the previous base time in place.
            if(mConvertDate == null || convertDate.compareTo(mConvertDate) != 0) {
                setConvertDate(convertDate);
                if(mRainfallConvertTimeListener != null) {
                    mRainfallConvertTimeListener.onChange(convertDate);
                }
            }
        } catch (ParseException ignore) {
        }
    }


    /**
     * レイヤ設定をクリアする。
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }


    /**
     * @return 基準時刻
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    public TimeOffset getDrawRainfallTime() {
        return mDrawRainfallTime;
    }

    /** 設定変更処理 */

    /**
     * 降雨ナウキャストのレイヤ設定を変更する。
     * すでに指定されたconditionのリスナを設定している場合は、リスナを登録しない。
     *
     * @param condition 変更後の状態
     */
    public synchronized void setCondition(NTRainfallCondition condition) {
        // Passing the already attached instance is a no-op, so no second listener is registered
        // and the caches are kept.
        if (mCondition == condition) {
            return;
        }
        if (mCondition != null) {
            // The old condition's listener is detached so its later changes no longer touch this
            // layer.
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;
        if (condition != null) {
            condition.setStatusChangeListener(new NTRainfallCondition.NTOnRainfallStatusChangeListener() {
                @Override
                public void onChangeStatus(boolean clearData) {
                    // Settings changes from the condition pass false, so only flags and colors are
                    // re-applied; the fetched data is kept.
                    if (clearData) {
                        clearCache();
                    }
                    mRainfallLayer.set3D(mCondition.is3D());
                    mRainfallLayer.setSnowEdge(mCondition.isSnowEdge());
                    mRainfallLayer.setDetail(mIsDetail);
                    // The detail flag chooses which table is sent: the fourteen ElevationLevel
                    // colors or the ThresholdLevel colors. Each packed color is split into alpha,
                    // red, green and blue for the layer.
                    if (mIsDetail){
                        for (Map.Entry<ElevationLevel,Integer> rainfall :condition.getDetailColor().entrySet()){
                            Integer color = rainfall.getValue();
                            mRainfallLayer.setColor(rainfall.getKey().getLevel(), android.graphics.Color.alpha(color),
                                    android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color));
                        }
                    }else {
                        for (Map.Entry<ThresholdLevel, Integer> rainfall : condition.getColorMap().entrySet()) {
                            Integer color = rainfall.getValue();
                            mRainfallLayer.setColor(rainfall.getKey().getLevel(), android.graphics.Color.alpha(color),
                                    android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color));
                        }
                    }
                    invalidate();
                }
            });
            // The same settings are applied once right away, because the listener fires only on
            // later changes.
            mRainfallLayer.set3D(mCondition.is3D());
            mRainfallLayer.setSnowEdge(mCondition.isSnowEdge());
            mRainfallLayer.setDetail(mIsDetail);
            if (mIsDetail){
                for (Map.Entry<ElevationLevel,Integer> rainfall :condition.getDetailColor().entrySet()){
                    Integer color = rainfall.getValue();
                    mRainfallLayer.setColor(rainfall.getKey().getLevel(), android.graphics.Color.alpha(color),
                            android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color));
                }
                // The detail branch clears and redraws just as the shared tail does, so both
                // branches leave an empty cache and a pending redraw.
                clearCache();
                invalidate();
                return;
            }else {
                for (Map.Entry<ThresholdLevel, Integer> rainfall : condition.getColorMap().entrySet()) {
                    Integer color = rainfall.getValue();
                    mRainfallLayer.setColor(rainfall.getKey().getLevel(), android.graphics.Color.alpha(color),
                            android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color));
                }
            }
        }
        // With a null condition only the caches are dropped; the next updateCamera also clears the
        // drawn layer, because the condition is null.
        clearCache();
        invalidate();
    }

    public void setConvertDate(Date date) {
        mConvertDate = date;
        // Cached data was keyed by the previous base time, so it is dropped and refetched on the
        // next camera update.
        clearCache();
        invalidate();
    }

    public void setDrawRainfallTime(final TimeOffset rainCastDate) {
        // Clearing the drawn layer nulls the current time, which makes the next updateRainfall
        // attach the loader for the new offset.
        clearDrawCache();
        mDrawRainfallTime = rainCastDate;
        invalidate();
    }

    public void setRainfallConvertTimeListener(NTRainfallConvertTimeListener listener){
        mRainfallConvertTimeListener = listener;
    }

    public void setRainfallIsDetail (Boolean isDetail){
        // Only the flag is stored. It reaches the layer and new requests when the next condition
        // is attached, on the next condition change, or on the next fetch.
        mIsDetail = isDetail;
    }

}
