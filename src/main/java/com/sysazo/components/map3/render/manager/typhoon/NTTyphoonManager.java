/*
 * Builds and draws typhoon overlays on the map's typhoon overlay layer, driven by camera updates.
 * Each updateCamera call first disposes overlay sets dropped earlier, then checks the condition's
 * visibility and zoom range and tags the current load with a nanoTime request id. It asks the
 * loader for cached main data or queues a request, and hands loaded data to a single background
 * thread that builds a NTTyphoonItem. The request id ties each build to the cache generation that
 * started it, so a build that finishes after clearCache is discarded rather than installed.
 */
package com.sysazo.components.map3.render.manager.typhoon;

import typhoon.TyphoonOverlay;
import typhoon.TyphoonOverlayLayer;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.options.access.loader.INTTyphoonLoader;
import com.sysazo.components.map3.options.access.loader.common.value.typhoon.request.NTTyphoonMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.typhoon.request.NTTyphoonMainRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.typhoon.tool.NTTyphoonItem;
import com.sysazo.components.map3.render.manager.typhoon.type.NTTyphoonData;
import com.sysazo.components.map3.render.manager.typhoon.type.NTTyphoonForecastData;
import com.sysazo.components.map3.render.manager.typhoon.type.NTTyphoonLoadData;
import com.sysazo.components.map3.render.ndk.NTNvCamera;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import animator.MapFacade;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import callout.TrafficTypes;

/**
 * 台風描画を管理するクラス.
 */
public class NTTyphoonManager extends NTAbstractGLManager {

    /**
     * Sentinel meaning no load generation is active; updateTyphoon replaces it with
     * System.nanoTime() and clearCache restores it.
     */
    private static final int NO_REQUEST_ID = -1;

    /**
     * Single worker thread, so at most one item build runs at a time; mIsCreateBusy keeps further
     * builds from queuing behind it.
     */
    private final ExecutorService mCreateExecutor;
    private final INTTyphoonLoader mTyphoonLoader;

    /**
     * Supplies visibility, zoom range, forecast category, icon map and formats; while it is null,
     * updateTyphoon draws nothing.
     */
    private NTTyphoonCondition mTyphoonCondition;
    /**
     * Overlay set currently drawn; null until a build for the current request id finishes, and
     * again after clearCache.
     */
    private NTTyphoonItem mTyphoonCache;
    /**
     * Loaded main data waiting to be built, stamped with the request id of the fetch that produced
     * it; cleared once a build takes or rejects it.
     */
    private NTTyphoonLoadData mCreateData;
    private long mRequestId;
    private MapFacade.MapCameraListener mTyphoonCallback;
    /**
     * Items displaced by clearCache; their overlays are disposed on the next updateCamera, the
     * only method here that receives a GraphicContext.
     */
    private final List<NTTyphoonItem> mRemovedCacheList;
    private TyphoonOverlayLayer mTyphoonLayer;
    /**
     * Set on the calling thread before a build is queued and cleared by the worker when it ends;
     * volatile so each thread sees the other's write.
     */
    private volatile boolean mIsCreateBusy;

    public NTTyphoonManager(MapLayerController layerController, INTTyphoonLoader typhoonLoader) {
        super(layerController);
        mCreateExecutor = Executors.newSingleThreadExecutor();
        mTyphoonLoader = typhoonLoader;
        mRequestId = NO_REQUEST_ID;
        mRemovedCacheList = new ArrayList<>();
    }

    @Override
    public void init() {
        // updateTyphoon uses this layer without a null check, so init must run before the first
        // updateCamera.
        mTyphoonLayer = mMapGLContext.getViewOptions().getLayerController().getTyphoonOverlayLayer();
    }

    @Override
    public synchronized void onDestroy() {
        // The current item goes to mRemovedCacheList before the executor stops; tryCreateItem
        // checks isShutdown, so no build is queued afterwards.
        clearCache();
        mCreateExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
    }

    @Override
    public synchronized void onStop() {
        // Stopping drops the cache and request id, so the next visible frame starts a fresh fetch.
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void onUnload() {
        super.onUnload();
        // Calls prepare on every overlay of both the current item and the items waiting for
        // disposal, without removing them from their items.
        if (mTyphoonCache != null) {
            mTyphoonCache.unload();
        }
        for (NTTyphoonItem item : mRemovedCacheList) {
            item.unload();
        }
    }

    @Override
    public synchronized void updateCamera(GraphicContext gl, RenderContext renderContext) {
        // Displaced overlays are disposed first, with this frame's GraphicContext, before the new
        // state is drawn.
        for (NTTyphoonItem item : mRemovedCacheList) {
            item.dispose(gl);
        }
        mRemovedCacheList.clear();
        updateTyphoon(renderContext);
    }

    private void updateTyphoon(RenderContext renderContext) {
        final NTNvCamera camera = renderContext.getCamera();
        if (mTyphoonCondition == null) {
            return;
        }
        // Hidden or outside the zoom range: the layer is emptied but the cache is kept, so coming
        // back into range redraws without refetching.
        if (!mTyphoonCondition.isVisible() || !mTyphoonCondition.getZoomRange().contains(camera.getTileZoomLevel())) {
            mTyphoonLayer.clearOverlays();
            return;
        }
        // A new load generation starts only after clearCache has reset the id; otherwise the
        // running generation keeps its id.
        if (mRequestId == NO_REQUEST_ID) {
            mRequestId = System.nanoTime();
        }
        // A build started here finishes on the worker and then calls invalidate, so its result
        // shows on a later frame, not this one.
        tryCreateItem(mRequestId);
        // The layer is cleared and refilled on every frame, so its category and overlays follow
        // the current cache.
        mTyphoonLayer.clearOverlays();
        mTyphoonLayer.setCategory(mTyphoonCondition.getForecastType());
        if (mTyphoonCache != null) {
            mTyphoonLayer.addOverlays(mTyphoonCache.getTyphoonList());
        }
        // Fetch only when nothing is drawn and no loaded data is waiting; while a build runs
        // mCreateData is still set, so no second fetch starts.
        if (mTyphoonCache == null && mCreateData == null) {
            fetchTyphoonIfNeeded(mRequestId);
        }
    }

    public synchronized void setTyphoonCondition(NTTyphoonCondition condition) {
        // A null condition is ignored and the current one stays in effect.
        if (condition == null) {
            return;
        }
        if (mTyphoonCondition != null) {
            // Detach from the old condition so its status changes no longer reach this manager.
            mTyphoonCondition.setOnTyphoonStatusChangeListener(null);
        }
        mTyphoonCondition = condition;
        mTyphoonCondition.setOnTyphoonStatusChangeListener(new NTTyphoonCondition.NTOnTyphoonStatusChangeListener() {
            @Override
            public void onChangeStatus(boolean isVisible) {
                // Becoming visible drops the cache and refetches; becoming hidden only redraws,
                // and the cache is kept.
                if (isVisible) {
                    refreshTyphoon();
                } else {
                    invalidate();
                }
            }
        });
        // A new condition can change icons, formats and category, so the cached overlays are
        // dropped and rebuilt.
        clearCache();
        invalidate();
    }

    public synchronized void setTyphoonCallback(MapFacade.MapCameraListener typhoonCallback) {
    }

    /**
     * Resets the load generation, drops waiting data and queues the current item for disposal on
     * the next updateCamera; a build already running sees the changed id and discards its result.
     */
    private synchronized void clearCache() {
        mRequestId = NO_REQUEST_ID;
        mCreateData = null;
        if (mTyphoonCache != null) {
            mRemovedCacheList.add(mTyphoonCache);
        }
        mTyphoonCache = null;
    }

    /**
     * 台風情報/予報情報がロードされているかチェックし、必要な場合は取得リクエストを投げる.
     */
    private void fetchTyphoonIfNeeded(long requestId) {
        NTTyphoonMainRequestParam mainRequestParam = new NTTyphoonMainRequestParam();
        // On a cache hit the data is stamped with the caller's request id for tryCreateItem; on a
        // miss the request is only queued, and later frames check the cache again because
        // mCreateData stays null.
        NTTyphoonMainRequestResult cacheData = mTyphoonLoader.getMainCacheData(mainRequestParam);
        if (cacheData != null) {
            mCreateData = new NTTyphoonLoadData(requestId, cacheData);
        } else {
            mTyphoonLoader.addMainRequestQueue(mainRequestParam);
        }
    }

    private void tryCreateItem(final long requestId) {
        // A build is queued only when none is running, data is waiting and the executor is still
        // live.
        if (!mIsCreateBusy && mCreateData != null && !mCreateExecutor.isShutdown()) {
            mIsCreateBusy = true;
            mCreateExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    createTyphoonItem(requestId);
                    // Clearing busy and redrawing lets the next frame draw the new cache or start
                    // the next step.
                    mIsCreateBusy = false;
                    invalidate();
                }
            });
        }
    }

    /**
     * 台風情報マネージャ内のキャッシュデータを作成.
     */
    private void createTyphoonItem(long requestId) {
        NTTyphoonLoadData loadData;
        // Waiting data is read under the lock, while the building below runs outside it so the
        // synchronized render methods are not held up.
        synchronized (this) {
            loadData = mCreateData;
            if (loadData == null) {
                return;
            }
        }
        // Data stamped by an earlier generation is discarded without building.
        if (requestId != loadData.getRequestId()) {
            mCreateData = null;
            return;
        }

        final List<NTTyphoonData> typhoonDataList = loadData.getResult().getMainInfo().getTyphoonList();
        // The icon map needs an entry for each cyclone type that occurs, since its value is
        // unboxed below.
        final Map<TrafficTypes.CycloneType, Integer> iconMap = mTyphoonCondition.getIconMap();
        final NTDatum datum = mMapGLContext.getViewOptions().getDatumStatus().getDatum();
        // Keyed by typhoon id in insertion order; a repeated id replaces the earlier overlay but
        // keeps its first position.
        Map<String, TyphoonOverlay> threeDaysOverlayList = new LinkedHashMap<>();
        Map<String, TyphoonOverlay> fiveDaysOverlayList = new LinkedHashMap<>();
        // Each valid typhoon yields two overlays with the same id, one per forecast range; the
        // five-day one gets the merged forecast list.
        for (NTTyphoonData typhoonData : typhoonDataList) {
            if (!isValidTyphoonData(typhoonData)) {
                continue;
            }

            // 3日までのオーバーレイ.
            final TyphoonOverlay.TyphoonOverlayBuilder threeDaysOverlayBuilder = TyphoonOverlay.builder(mMapGLContext, datum, typhoonData.getCurrentData().getCenterCoordinate(), typhoonData.getTyphoonName().getId(), TrafficTypes.ForecastRange.THREE_DAYS);
            final TrafficTypes.CycloneType cycloneType = TrafficTypes.CycloneType.fromCode(typhoonData.getCurrentData().getTyphoonClassId());
            threeDaysOverlayBuilder.setTyphoonInfo(typhoonData.getTyphoonName().getNumbering(), cycloneType, iconMap.get(cycloneType).intValue());
            threeDaysOverlayBuilder.setLabelFormat(mTyphoonCondition.getNumberFormat());
            threeDaysOverlayBuilder.setSweptPaths(typhoonData.getSweptPath());
            threeDaysOverlayBuilder.setStormArea(typhoonData.getCurrentData().getStormCircleCoordinate(), typhoonData.getCurrentData().getStormCircleRadius());
            threeDaysOverlayBuilder.setGaleArea(typhoonData.getCurrentData().getGaleCircleCoordinate(), typhoonData.getCurrentData().getGaleCircleRadius());
            threeDaysOverlayBuilder.setForecasts(typhoonData.getForecastList());
            threeDaysOverlayBuilder.setDateFormat(mTyphoonCondition.getDateFormat());
            final TyphoonOverlay threeDaysOverlay = threeDaysOverlayBuilder.build();

            threeDaysOverlayList.put(typhoonData.getTyphoonName().getId(), threeDaysOverlay);

            // 5日までのオーバーレイ.
            final TyphoonOverlay.TyphoonOverlayBuilder fiveDaysOverlayBuilder = TyphoonOverlay.builder(mMapGLContext, datum, typhoonData.getCurrentData().getCenterCoordinate(), typhoonData.getTyphoonName().getId(), TrafficTypes.ForecastRange.FIVE_DAYS);
            fiveDaysOverlayBuilder.setTyphoonInfo(typhoonData.getTyphoonName().getNumbering(), cycloneType, iconMap.get(cycloneType).intValue());
            fiveDaysOverlayBuilder.setLabelFormat(mTyphoonCondition.getNumberFormat());
            fiveDaysOverlayBuilder.setSweptPaths(typhoonData.getSweptPath());
            fiveDaysOverlayBuilder.setStormArea(typhoonData.getCurrentData().getStormCircleCoordinate(), typhoonData.getCurrentData().getStormCircleRadius());
            fiveDaysOverlayBuilder.setGaleArea(typhoonData.getCurrentData().getGaleCircleCoordinate(), typhoonData.getCurrentData().getGaleCircleRadius());
            fiveDaysOverlayBuilder.setForecasts(createFiveDaysForecastList(typhoonData.getFiveDaysForecastList(), typhoonData.getForecastList()));
            fiveDaysOverlayBuilder.setDateFormat(mTyphoonCondition.getDateFormat());
            final TyphoonOverlay fiveDaysOverlay = fiveDaysOverlayBuilder.build();

            fiveDaysOverlayList.put(typhoonData.getTyphoonName().getId(), fiveDaysOverlay);
        }

        // All three-day overlays go in before all five-day ones; getBoundingRectMap tells them
        // apart by display category.
        NTTyphoonItem item = new NTTyphoonItem();
        for (TyphoonOverlay overlay : threeDaysOverlayList.values()) {
            item.addTyphoon(overlay);
        }
        for (TyphoonOverlay overlay : fiveDaysOverlayList.values()) {
            item.addTyphoon(overlay);
        }

        synchronized (this) {
            // Installed only if no clearCache happened since this build started; otherwise the
            // unused overlays are disposed here with a null GraphicContext.
            if (mRequestId == requestId) {
                mTyphoonCache = item;
            } else {
                item.dispose(null);
            }
            mCreateData = null;
        }
    }

    /**
     * Requires a name with an id and current data with at least two center coordinate values, the
     * fields the builders use without checks.
     */
    private boolean isValidTyphoonData(NTTyphoonData typhoonData) {
        if (typhoonData == null) {
            return false;
        }

        if (typhoonData.getTyphoonName() == null || typhoonData.getCurrentData() == null) {
            return false;
        }

        if (typhoonData.getTyphoonName().getId() == null) {
            return false;
        }

        if (typhoonData.getCurrentData().getCenterCoordinate() == null || typhoonData.getCurrentData().getCenterCoordinate().size() < 2) {
            return false;
        }

        return true;
    }


    /**
     * Merges the forecast lists: the three-day list is kept whole and five-day points dated
     * strictly after its last point are appended. With three-day points at 24, 48 and 72 hours and
     * five-day points at 24, 48, 72, 96 and 120 hours, the result is 24, 48, 72, 96, 120.
     */
    private List<NTTyphoonForecastData> createFiveDaysForecastList(List<NTTyphoonForecastData> fiveDaysForecastList, List<NTTyphoonForecastData> threeDaysForecastList) {
        if (fiveDaysForecastList == null && threeDaysForecastList == null) {
            return new ArrayList<>();
        }

        // With no five-day points the three-day list is returned as is, which is null when the
        // five-day list is empty rather than null and the three-day list is null.
        if (fiveDaysForecastList == null || fiveDaysForecastList.isEmpty()) {
            return threeDaysForecastList;
        } else if (threeDaysForecastList == null || threeDaysForecastList.isEmpty()) {
            return fiveDaysForecastList;
        } else {
            // Works on a copy, so appending leaves the typhoon data's own list unchanged.
            final List<NTTyphoonForecastData> list = new ArrayList<>(threeDaysForecastList);

            // 3日以降のデータを追加.
            final Date lastDate = list.get(list.size() - 1).getDate();
            // If the last three-day point's date cannot be read there is no cutoff, and an empty
            // list is returned.
            if (lastDate == null) {
                return new ArrayList<>();
            }
            for (NTTyphoonForecastData data : fiveDaysForecastList) {
                // Five-day points whose date cannot be parsed are skipped.
                if (data.getDate() == null) {
                    continue;
                }
                if (data.getDate().after(lastDate)) {
                    list.add(data);
                }
            }
            return list;
        }
    }

    /**
     * Public entry to drop the overlays and reload; the next visible frame takes a new request id.
     */
    public synchronized void refreshTyphoon() {
        clearCache();
        invalidate();
    }

    /**
     * Returns overlay bounds keyed by overlay name, only for overlays of the given forecast range;
     * empty when nothing is cached.
     */
    public synchronized Map<String, NTGeoRect> getBoundingRectMap(TrafficTypes.ForecastRange forecastRange) {
        Map<String, NTGeoRect> rectMap = new HashMap<>();
        if (mTyphoonCache == null) {
            return rectMap;
        }
        for (final TyphoonOverlay overlay : mTyphoonCache.getTyphoonList()) {
            if (overlay.getDisplayCategory() == forecastRange) {
                rectMap.put(overlay.getName(), overlay.getBoundingRect());
            }
        }
        return rectMap;
    }
}
