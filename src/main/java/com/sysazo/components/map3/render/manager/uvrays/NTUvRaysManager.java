/*
 * Drives the UV-rays map layer from camera updates. It keeps one mesh cache loader per
 * DurationBand and binds the loader of the requested band to the layer. On each camera update with
 * a visible condition, it grows the caches to the visible mesh count and takes missing meshes from
 * the data loader's cache, or else queues a request. Results are pushed into every band's loader.
 * A changed acquisition time wipes all caches and is reported to a listener together with the
 * derived drawable date. The condition's listener re-applies colors and invalidates.
 */
package com.sysazo.components.map3.render.manager.uvrays;

import android.graphics.Color;

import map.uvray.UvRaysLayer;

import com.sysazo.components.map3.options.access.loader.INTUvRaysLoader;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.NTUvRaysKey;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.request.NTUvRaysMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.uvRays.request.NTUvRaysRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import callout.TrafficTypes.DurationBand;
import callout.TrafficTypes.WarningLevel;

import app.map.MapLayerController;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

/**
 * 紫外線設定の管理クラス.
 */
public class NTUvRaysManager extends NTAbstractGLManager {

    /**
     * One fixed zone is used for the formatter and for reading hours in getDrawableUvRaysDate, so
     * formatted keys, parsed times and the 6/18 hour checks all agree.
     */
    private static final TimeZone FORMAT_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");
    /** 取得日時変換フォーマッタ. */
    private final SimpleDateFormat CONVERT_TIME_DATE_FORMATTER = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    /** 紫外線データ取得用ローダ. */
    private INTUvRaysLoader mUvRaysLoader;
    /** 紫外線レイヤー. */
    private UvRaysLayer mUvRaysLayer;
    /** Mesh情報をキャッシュするローダのマップ. */
    private final Map<DurationBand, NTNvHeapMeshLoader> mHeapMeshLoaderMap;
    /** 現在使用しているMesh情報をキャッシュするローダ. */
    private NTNvHeapMeshLoader mCurrentHeapMeshLoader;
    /** 紫外線コンディション. */
    private NTUvRaysCondition mCondition;
    /** 取得日時. */
    private Date mConvertDate;
    /** 現在描画している紫外線データの再生時刻. */
    private DurationBand mCurrentUvRaysTime;
    /** 描画要求がある紫外線データの再生時刻. */
    private DurationBand mDrawUvRaysTime;
    /** 紫外線の取得日変換時刻リスナー. */
    private NTUvRaysConvertTimeListener mUvRaysConvertTimeListener;
    /** 単一紫外線データキャッシュ数. */
    private static final int DEFAULT_CACHE_CAPACITY = 1;
    /** 紫外線の取得日変更時刻（AM）*/
    private final int morningConvertTime = 6;
    /** 紫外線の取得日変更時刻（PM）*/
    private final int afternoonConvertTime = 18;

    /**
     * コンストラクタ.
     *
     * @param controller レイヤーコントローラ
     * @param loader 紫外線データ取得用ローダ
     */
    public NTUvRaysManager(final MapLayerController controller, final INTUvRaysLoader loader) {
        super(controller);
        // The formatter must use the same zone as FORMAT_TIME_ZONE, or parsed dates would compare
        // unequal to the hour checks.
        CONVERT_TIME_DATE_FORMATTER.setTimeZone(FORMAT_TIME_ZONE);
        mUvRaysLoader = loader;

        // Mesh情報のキャッシュ用ローダ初期化
        mHeapMeshLoaderMap = new EnumMap<>(DurationBand.class);
        // Every band, NONE included, gets its own loader with capacity 1. Later lookups by band
        // rely on every key being present.
        for (DurationBand time : DurationBand.values()) {
            mHeapMeshLoaderMap.put(time, new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY));
        }
        // mCurrentUvRaysTime stays null until init; null also serves as the marker that the
        // layer's draw cache is already cleared.
        mConvertDate = null;
        mCurrentUvRaysTime = null;
        mDrawUvRaysTime = DurationBand.NONE;
    }

    @Override
    public void init() {
        // Needs mMapGLContext from the base class. Until a draw time is requested, the layer reads
        // from the NONE band's loader.
        mUvRaysLayer = mMapGLContext.getViewOptions().getLayerController()
                .getUvRaysLayer();
        mCurrentUvRaysTime = DurationBand.NONE;
        mDrawUvRaysTime = DurationBand.NONE;
        mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mCurrentUvRaysTime);
        mUvRaysLayer.setMeshLoader(mCurrentHeapMeshLoader);
    }

    @Override
    public synchronized void onDestroy() {
        // Caches are cleared while the loaders still exist; destroyCache then destroys them and
        // empties the map.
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
        // Drops both the layer's draw cache and all loader data but keeps the loaders, so drawing
        // can resume afterwards.
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gl, RenderContext context) {
        super.updateCamera(gl, context);
        // Each camera update runs the fetch and the loader switch under the manager's lock.
        updateUvRays(gl, context);
    }

    /**
     * 紫外線描画用のキャッシュデータを削除.
     */
    private void clearCache() {
        clearDrawCache();
        clearDataCache();
    }

    /**
     * 紫外線描画用のキャッシュデータを保持しているローダを削除.
     */
    private synchronized void clearDataCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.clear();
        }
        // The current loader is normally one of the map's values. This line expects init to have
        // set it.
        mCurrentHeapMeshLoader.clear();
    }

    /**
     * 紫外線描画用キャッシュデータを削除.
     */
    private synchronized void clearDrawCache() {
        // Setting the time to null forces the next updateUvRays to rebind the requested band's
        // loader, unless the request is NONE.
        if (mCurrentUvRaysTime != null) {
            mUvRaysLayer.clearDataCache();
            mCurrentUvRaysTime = null;
        }
    }

    /**
     * 紫外線描画用のキャッシュデータを保持しているローダを破棄する.
     */
    private synchronized void destroyCache() {
        for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
            loader.destroy();
        }
        mHeapMeshLoaderMap.clear();
    }

    /**
     * キャッシュが存在しないMeshのデータの取得を行う.
     *
     * @param meshList Mesh配列
     */
    private void fetchUvRaysIfNeeded(final List<String> meshList) {
        // The cache check covers only the current band's loader. A mesh cached there is skipped
        // even if other bands lack it.
        for (String mesh : meshList) {
            if (hasCache(mesh)) {
                continue;
            }
            // Without an acquisition date, the key carries no time, so the default data is
            // requested.
            String convertTime = null;
            // 取得日時が設定されている場合取得日時を求める
            if (mConvertDate != null) {
                convertTime = CONVERT_TIME_DATE_FORMATTER.format(mConvertDate);
            }
            NTUvRaysMainRequestParam param = new NTUvRaysMainRequestParam(mesh, new NTUvRaysKey(convertTime));
            NTUvRaysRequestResult result = getUvRaysRequestResult(param);
            if (result != null) {
                // The time is applied before the data is pushed. If the time changed,
                // setConvertDate wipes all caches first, so the freshly pushed data survives.
                loadSuccessConvertTime(result.getMainInfo().getConvertTime());
                loadSuccessUvRays(result.getRequestParam().getMeshName(), result.getMainInfo().getUvRaysData());
            } else {
                // On a miss the request is queued with the loader, and the mesh stays uncached for
                // this pass.
                mUvRaysLoader.addMainRequestQueue(param);
            }
        }
    }

    /**
     * NTUvRaysRequestResultを取得する.
     * <p>
     * 取得した結果が無効な場合nullを返す.
     *
     * @param param NTUvRaysMainRequestParam
     * @return NTUvRaysRequestResult
     */
    private NTUvRaysRequestResult getUvRaysRequestResult(final NTUvRaysMainRequestParam param) {
        NTUvRaysRequestResult result;
        NTUvRaysMainRequestParam defaultParam;
        // 指定タイプでのキャッシュ取得を試みる.
        result = mUvRaysLoader.getMainCacheData(param);
        if (result != null) {
            return result;
        } else {
            if (mConvertDate != null) {
                // デフォルト時間のデータを取得する.
                defaultParam = new NTUvRaysMainRequestParam(param.getMeshName(), new NTUvRaysKey());
                result = mUvRaysLoader.getMainCacheData(defaultParam);
                if (result != null) {
                    try {
                        // A default result is accepted only if its stamped time equals
                        // mConvertDate. For example, a result stamped 18:00 while mConvertDate is
                        // 06:00 is rejected.
                        Date convertDate = CONVERT_TIME_DATE_FORMATTER.parse(result.getMainInfo().getConvertTime());
                        // キャッシュがあり、設定されている時刻と一致する場合のみ有効
                        if (mConvertDate.equals(convertDate)) {
                            return result;
                        }
                    } catch (Exception e) {
                        // パースに失敗した場合は無効とする.
                    }
                }
            }
        }
        // Any exception, whether a parse failure or missing info, also ends here and counts as no
        // valid result.
        return null;
    }

    /**
     * Mesh単位でのキャッシュが存在するかを取得する.
     *
     * @param mesh Mesh
     * @return true:有効なキャッシュあり false:キャッシュなし|無効
     */
    private boolean hasCache(final String mesh) {
        if (mCurrentHeapMeshLoader.hasCache(mesh)) {
            return true;
        }
        return false;
    }

    /**
     * 紫外線のデータ取得完了検知.
     *
     * @param convertTime 取得日時文字列
     */
    private synchronized void loadSuccessConvertTime(final String convertTime) {
        // A string that fails to parse is ignored and the current date is kept.
        try {
            Date convertDate = CONVERT_TIME_DATE_FORMATTER.parse(convertTime);
            // 初回 | 以前と取得時刻が変わった場合
            if (mConvertDate == null || convertDate.compareTo(mConvertDate) != 0) {
                setConvertDate(convertDate);
                // UI側に通知
                if (mUvRaysConvertTimeListener != null) {
                    // The listener receives the new acquisition date and the date it maps to via
                    // getDrawableUvRaysDate, after setConvertDate has already cleared the caches.
                    mUvRaysConvertTimeListener.onChange(convertDate, getDrawableUvRaysDate());
                }
            }
        } catch (ParseException e) {
            // NOP.
        }
    }

    /**
     * 紫外線のデータ取得成功(タイプ別にキャッシュ保持)
     *
     * @param mesh Mesh
     * @param data 紫外線データ
     */
    private void loadSuccessUvRays(final String mesh, final Map<DurationBand, byte[]> data) {
        // Each band's data goes to that band's loader, so switching bands later needs no refetch.
        for (Map.Entry<DurationBand, byte[]> entry : data.entrySet()) {
            DurationBand durationBand = entry.getKey();
            byte[] meshInfo = entry.getValue();
            mHeapMeshLoaderMap.get(durationBand).push(mesh, meshInfo);
        }
    }

    /**
     * キャッシュ許容数変更.
     *
     * @param capacity 許容数
     */
    private void resizeCache(final int capacity) {
        // 一度に必要なデータ量に最大値のキャッシュ量が満たない場合に変更
        if (mCurrentHeapMeshLoader.getCapacity() < capacity) {
            for (NTNvHeapMeshLoader loader : mHeapMeshLoaderMap.values()) {
                loader.jumpUpCapacity(capacity);
            }
        }
    }

    /**
     * 紫外線の描画更新.
     *
     * @param gl GLコンテキスト
     * @param context 描画コンテキスト
     */
    private void updateUvRays(GraphicContext gl, RenderContext context) {
        // 除外条件
        if (mCondition == null || !mCondition.isVisible()) {
            // A missing or hidden condition clears the layer's draw cache but keeps loader data
            // for when it becomes visible again.
            clearDrawCache();
            return;
        }
        String[] mesh = context.getMeshNames();
        // Mesh情報が取得できない場合は対象が存在しないため除外.
        if (mesh == null || mesh.length == 0) {
            clearDrawCache();
            return;
        }
        List<String> meshList = Arrays.asList(mesh);
        // Capacity is raised before fetching so that pushes for all visible meshes fit.
        resizeCache(meshList.size());
        fetchUvRaysIfNeeded(meshList);
        // 描画要求があるデータが現在描画しているデータと違う場合はローダの切り替えを行う.
        if (mCurrentUvRaysTime != mDrawUvRaysTime && mDrawUvRaysTime != DurationBand.NONE) {
            mCurrentHeapMeshLoader = mHeapMeshLoaderMap.get(mDrawUvRaysTime);
            mUvRaysLayer.setMeshLoader(mCurrentHeapMeshLoader);
            mCurrentUvRaysTime = mDrawUvRaysTime;
        }
    }

    /**
     * 取得日時を取得する.
     *
     * @return 取得日時(mConvertDate)
     */
    public Date getConvertDate() {
        return mConvertDate;
    }

    /**
     * 描画要求がある紫外線の再生時刻を取得する.
     *
     * @return 紫外線の再生時刻
     */
    public DurationBand getDrawUltravioletRaysTime() {
        return mDrawUvRaysTime;
    }

    /**
     * 描画可能な紫外線の時刻を取得する.
     *
     * @return 描画可能な紫外線の時刻
     */
    public Date getDrawableUvRaysDate() {
        // mConvertDate must be set before this is called, because Calendar.setTime rejects null.
        // Hours are read in the same fixed zone used to parse the convert time.
        Calendar calendar = Calendar.getInstance(FORMAT_TIME_ZONE);
        // Hour 6 maps to 06:00 the same day, and hour 18 maps to 06:00 the next day. Any other
        // hour returns mConvertDate as is. For example, 18:30 becomes 06:00 the following day.
        calendar.setTime(mConvertDate);
        int addDay = 0;
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour == morningConvertTime) {
            addDay = 0;
        } else if (currentHour == afternoonConvertTime) {
            addDay = 1;
        } else {
            return mConvertDate;
        }
        return calcDate(addDay, calendar);
    }

    /**
     * 指定された日数を加算した取得日変更時刻（AM）のDateを返す.
     *
     * @param offsetValue Calendarへの加算値
     * @param calendar Calendar
     * @return 日時データ
     */
    private Date calcDate(final int offsetValue, final Calendar calendar) {
        // Clearing minutes, seconds and milliseconds zeroes them on recompute, so the result is
        // exactly 06:00 after the day offset.
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.HOUR_OF_DAY, morningConvertTime);
        calendar.add(Calendar.DATE, offsetValue);
        return calendar.getTime();
    }

    /**
     * 紫外線コンディションを削除.
     * <p>
     * コンディションにnullを設定する.
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    /**
     * 紫外線コンディションを設定する.
     *
     * @param condition 紫外線表示条件
     */
    public synchronized void setCondition(final NTUvRaysCondition condition) {
        // Re-setting the same instance does nothing, which avoids a needless cache wipe.
        if (mCondition == condition) {
            return;
        }
        if (mCondition != null) {
            // Detaching the old condition stops its later changes from driving this manager.
            mCondition.setStatusChangeListener(null);
        }
        mCondition = condition;
        if (mCondition != null) {
            mCondition.setStatusChangeListener(new NTUvRaysCondition.NTOnUvRaysStatusChangeListener() {
                @Override
                public void onChangeStatus(final boolean onClearCache) {
                    // The listener captures the condition passed in here, which is mCondition at
                    // registration, and re-applies its whole color map on each notification.
                    if (onClearCache) {
                        clearCache();
                    }
                    mUvRaysLayer.setColors(condition.getColorMap());
                    invalidate();
                }
            });
            // 色設定.
            for (Map.Entry<WarningLevel, Integer> entry : condition.getColorMap().entrySet()) {
                Integer value = entry.getValue();
                mUvRaysLayer.setColor(entry.getKey().getLevel(), Color.alpha(value), Color.red(value),
                        Color.green(value), Color.blue(value));
            }
        }
        // Caches are wiped and a redraw is requested even when the condition is cleared to null.
        clearCache();
        invalidate();
    }

    /**
     * 取得日時を設定する.
     *
     * @param convertDate 取得日時
     */
    public void setConvertDate(final Date convertDate) {
        // Also reached from loadSuccessConvertTime. This method itself does not notify the
        // convert-time listener.
        mConvertDate = convertDate;
        // 取得日付変更=>キャッシュを完全に削除
        clearCache();
        invalidate();
    }

    /**
     * 描画する紫外線の再生時刻を設定する.
     *
     * @param convertTime 再生時刻
     */
    public void setDrawUvRaysTime(final DurationBand convertTime) {
        // 唯一表示されるものなので過去キャッシュは削除.
        clearDrawCache();
        // The new band takes effect on the next updateUvRays.
        mDrawUvRaysTime = convertTime;
        invalidate();
    }

    /**
     * データ取得完了リスナー設定.
     *
     * @param listener リスナー
     */
    public void setUvRaysConvertTimeListener(final NTUvRaysConvertTimeListener listener) {
        mUvRaysConvertTimeListener = listener;
    }

    /**
     * 紫外線の取得日時リスナー.
     */
    public interface NTUvRaysConvertTimeListener {

        /**
         * latestDate is the parsed acquisition time, and drawDate is the value
         * getDrawableUvRaysDate derives from it.
         */
        void onChange(final Date latestDate, final Date drawDate);
    }
}
