/*
 * Keeps train-route geometry on the map's train route layer for the map meshes currently in view.
 * On each camera update where the display condition is valid, visible and allowed at the tile zoom
 * level, it refreshes meta data from the loader and sizes the LRU cache to the visible meshes. It
 * then swaps the shown route lists for those of cached meshes, queues main loads for meshes not
 * yet cached, and dispatches creation work to a single background executor. A request id, reset
 * whenever the cache is cleared, lets that background work tell whether it still belongs to the
 * current generation. Changing clickability or the condition clears the cache and redraws, as does
 * a non-null surface callback.
 */
package com.sysazo.components.map3.render.manager.trainroute;

import app.map.trainroute.TrainRouteItem;
import app.map.trainroute.TrainRouteLayer;

import android.text.TextUtils;

import animator.MapFacade;

import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import com.sysazo.components.map3.options.access.loader.INTTrainRouteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.trainroute.type.NTTrainRouteItem;
import com.sysazo.components.map3.render.manager.trainroute.type.NTTrainRouteMainLoadTask;
import com.sysazo.components.map3.util.LruCache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NTTrainRouteManager extends NTAbstractGLManager implements
        TrainRouteItem.TrainRouteClickListener, NTTrainRouteLineInfo.NTTrainRouteLineInfoChangeStatusListener {

    /**
     * Starting capacity only; updateTrainRoute resizes the cache from the visible mesh count on
     * every camera update.
     */
    private static final int DEFAULT_CACHE_SIZE = 1;
    /**
     * The visible mesh count is multiplied by this before being passed to jumpUpCapacity, so 9
     * meshes give (int) 13.5 = 13 slots and the current meshes have room to stay cached.
     */
    private static final float DEFAULT_CACHE_JUMP_UP_SCALE = 1.5f;
    /**
     * Sentinel meaning no generation is active; clearCache restores it, and updateTrainRoute
     * replaces it with System.nanoTime().
     */
    private static final int NO_REQUEST_ID = -1;

    /**
     * Keyed by mesh name, so fetchMainRequestIfNeeded and updateSegment can look up built items by
     * the names in the render context.
     */
    private final LruCache<String, NTTrainRouteItem> mCache;
    /**
     * Scratch set reused by updateSegment; its contents are only meaningful during that call.
     */
    private final Set<List<TrainRouteItem>> mRemoveList;
    private final Set<List<TrainRouteItem>> mAddList;
    /**
     * Route lists currently added to the layer; it must match the layer so that clearShowItems and
     * updateSegment remove exactly what was added.
     */
    private Set<List<TrainRouteItem>> mShowList;

    private final ExecutorService mCreateExecutor;
    private LinkedList<NTTrainRouteMainLoadTask> mCreateTaskList;
    private NTTrainRouteMainLoadTask mCreatingTask;
    /**
     * Volatile because the executor thread resets it while the render thread reads it in
     * tryCreateTrainRouteMultiSegment.
     */
    private volatile boolean mIsCreatorBusy;

    private NTTrainRouteMetaRequestResult mMetaResult;
    private INTTrainRouteLoader mTrainRouteLoader;
    private TrainRouteLayer mTrainRouteLayer;

    private NTTrainRouteCondition mCondition;
    private MapFacade.MapSurfaceCallback mCallback;

    private boolean mClickable;
    private long mRequestId;
    private MapFacade.MapOverlayListener mOnTrainRouteClickListener;

    public NTTrainRouteManager(MapLayerController layerHelper, INTTrainRouteLoader loader) {
        super(layerHelper);
        mTrainRouteLoader = loader;
        mCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        mCache.setListener(new LruCache.LeaveListener<String, NTTrainRouteItem>() {
            @Override
            public void onLeavedEntry(Map.Entry<String, NTTrainRouteItem> item) {
                // Entries evicted by the LRU policy are destroyed here so their resources go with
                // them.
                item.getValue().destroy();
            }
        });

        mRemoveList = new HashSet<>();
        mAddList = new HashSet<>();

        // A single thread, combined with mIsCreatorBusy, keeps at most one creation job running at
        // a time.
        mCreateExecutor = Executors.newSingleThreadExecutor();
        mCreateTaskList = new LinkedList<>();

        mCondition = NTTrainRouteCondition.createNullCondition();
        mRequestId = NO_REQUEST_ID;

        mShowList = new HashSet<>();
    }

    @Override
    public synchronized void onStop() {
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
    }

    @Override
    public synchronized void onDestroy() {
        clearCache();
        // After shutdown, tryCreateTrainRouteMultiSegment sees isShutdown() and submits nothing
        // more.
        mCreateExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public synchronized void onUnload() {
        super.onUnload();
    }

    @Override
    public void init() {
        // clearShowItems and updateSegment use this layer, so init must run before any routes are
        // shown.
        mTrainRouteLayer = getGLLayerHelper().getTrainRouteLayer();
    }

    @Override
    public synchronized void updateCamera(GraphicContext graphicContext, RenderContext renderContext) {
        // When the condition is invalid nothing is touched, and any routes already shown stay on
        // the layer.
        if (!mCondition.isValid()) return;
        updateTrainRoute(renderContext);
    }

    public synchronized void setTrainRouteCallback(MapFacade.MapSurfaceCallback callback) {
        if (callback == null) return;
        clearCache();
        invalidate();
    }

    public synchronized void setClickable(boolean clickable) {
        // Only a real change clears the cache, so repeated calls with the same value keep built
        // items.
        if (mClickable == clickable) return;
        mClickable = clickable;
        clearCache();
    }

    public synchronized boolean isClickable() {
        return mClickable;
    }

    /**
     * 経路クリック時のリスナー設定
     */
    public synchronized void setOnTrainRouteClickListener(MapFacade.MapOverlayListener listener) {
        setClickable(true);
    }

    /**
     * 表示条件を設定する。
     *
     * @param condition 表示条件
     */
    public synchronized void setCondition(NTTrainRouteCondition condition) {
        if (mCondition == condition) return;
        // mCondition is never null because a null argument is replaced by a null condition, so
        // detaching the old listener is always possible.
        mCondition.setOnTrainRouteChangeListener(null);
        if (condition != null) {
            condition.setOnTrainRouteChangeListener(new NTTrainRouteCondition.NTOnTrainRouteStatusChangeListener() {
                @Override
                public void onChangeStatus(NTTrainRouteCondition condition, boolean isChangedVisible) {
                    // Only a visibility change discards built items; other status changes just
                    // request a redraw.
                    if (isChangedVisible) {
                        // The listener runs outside this manager's synchronized methods, so it
                        // takes the manager lock before clearing.
                        synchronized (NTTrainRouteManager.this) {
                            clearCache();
                        }
                    }
                    invalidate();
                }
            });
        } else {
            condition = NTTrainRouteCondition.createNullCondition();
        }
        mCondition = condition;
        clearCache();
        invalidate();
    }

    /**
     * 現在の表示条件をクリアする。<br>
     */
    public synchronized void clearCondition() {
        setCondition(null);
    }

    private void updateTrainRoute(RenderContext context) {
        // When the route is hidden or out of zoom range, shown lists are removed from the layer
        // but the cache is kept.
        if (!isValidCondition(context.getCamera().getTileZoomLevel())) {
            clearShowItems();
            return;
        }
        // A new generation starts lazily on the first update after a clear, and every task queued
        // afterwards carries this id.
        if (mRequestId == NO_REQUEST_ID) {
            mRequestId = System.nanoTime();
        }
        fetchMetaRequestIfNeeded();
        List<String> meshNames = Arrays.asList(context.getMeshNames());
        mCache.jumpUpCapacity((int) (meshNames.size() * DEFAULT_CACHE_JUMP_UP_SCALE));
        // Cached meshes are shown first; only the remaining ones are queued, and creation is
        // started last so it can see the new tasks.
        updateSegment(meshNames);
        fetchMainRequestIfNeeded(mRequestId, meshNames);
        tryCreateTrainRouteMultiSegment(mRequestId);
    }

    private void fetchMetaRequestIfNeeded() {
        // Meta data is requested again only when none is held yet or the loader says the held
        // serial is no longer the latest.
        if (mMetaResult != null && mTrainRouteLoader.isLatestMeta(mMetaResult.getMetaInfo().getSerial())) {
            return;
        }
        NTTrainRouteMetaRequestParam param;
        if (mMetaResult == null) {
            param = new NTTrainRouteMetaRequestParam();
        } else {
            param = new NTTrainRouteMetaRequestParam(mMetaResult.getMetaInfo().getSerial());
        }

        // A cached result is used at once; otherwise the request is queued and its result is
        // looked for again on a later camera update.
        NTTrainRouteMetaRequestResult metaResult = mTrainRouteLoader.getMetaCacheData(param);
        if (metaResult != null) {
            mMetaResult = metaResult;
        } else {
            mTrainRouteLoader.addMetaRequestQueue(param);
        }
    }

    private void fetchMainRequestIfNeeded(long requestId, List<String> meshNames) {
        for (String name : meshNames) {
            NTTrainRouteMainRequestParam param = new NTTrainRouteMainRequestParam(name);
            // Meshes that already have a queued task or a cached item are skipped, so each mesh
            // gets at most one pending task.
            if (hasMesh(name) || mCache.containsKey(name)) continue;
            NTTrainRouteMainRequestResult mainResult = mTrainRouteLoader.getMainCacheData(param);
            if (mainResult != null) {
                mCreateTaskList.add(new NTTrainRouteMainLoadTask(requestId, mainResult));
            } else {
                mTrainRouteLoader.addMainRequestQueue(param);
            }
        }
    }

    private boolean hasMesh(String meshName) {
        for (NTTrainRouteMainLoadTask task : mCreateTaskList) {
            if (TextUtils.equals(meshName, task.getMeshName())) {
                return true;
            }
        }
        return false;
    }

    private void tryCreateTrainRouteMultiSegment(final long requestId) {
        // Returns while a job is running or there is nothing to do; the invalidate at the end of
        // the job brings another camera update that can dispatch the next one.
        if (mIsCreatorBusy || mCreateTaskList.isEmpty() || mCreateExecutor.isShutdown()) return;
        mIsCreatorBusy = true;
        mCreateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                createTrainRouteMultiSegment(requestId);
                mIsCreatorBusy = false;
                invalidate();
            }
        });
    }

    private void createTrainRouteMultiSegment(long requestId) {
        synchronized (NTTrainRouteManager.this) {
            // Work from an older generation is dropped, because clearCache reset mRequestId after
            // this job was submitted.
            if (mRequestId != requestId) return;
            if (mCreateTaskList.isEmpty()) return;
            mCreatingTask = mCreateTaskList.getFirst();
        }
    }

    private boolean isValidCondition(float crtZoomLevel) {
        if (!mCondition.isVisible()) return false;
        if (!mCondition.isValidZoom(crtZoomLevel)) return false;
        return true;
    }

    private synchronized void clearCache() {
        // Resetting the id makes any job still pending on the executor fail its generation check.
        mRequestId = NO_REQUEST_ID;
        mCreateTaskList.clear();
        clearShowItems();
        for (NTTrainRouteItem item : mCache.values()) {
            item.destroy();
        }
        mCache.clear();
    }

    private synchronized void clearShowItems() {
        if (mShowList.isEmpty()) return;
        for (List<TrainRouteItem> list : mShowList) {
            mTrainRouteLayer.removeRoutes(list);
        }
        mShowList.clear();
    }

    private void updateSegment(List<String> meshNames) {
        // Computes the difference between what is shown and what is cached for the visible meshes:
        // if {A,B} is shown and {B,C} is cached, then A is removed, C is added, and {B,C} ends up
        // shown.
        mRemoveList.clear();
        mRemoveList.addAll(mShowList);

        mAddList.clear();
        for (String name : meshNames) {
            NTTrainRouteItem item = mCache.get(name);
            if (item != null) {
                mAddList.add(item.getTrainRouteMultiSegmentList());
            }
        }
        // Lists still wanted stay on the layer; removing them would only make them flicker.
        mRemoveList.removeAll(mAddList);
        // Lists already shown are not added a second time.
        mAddList.removeAll(mShowList);
        for (List<TrainRouteItem> remove : mRemoveList) {
            mTrainRouteLayer.removeRoutes(remove);
        }
        for (List<TrainRouteItem> add : mAddList) {
            mTrainRouteLayer.addRoutes(add);
        }
        mShowList.removeAll(mRemoveList);
        mShowList.addAll(mAddList);
    }

    @Override
    public void onChangeStatus() {
        // A change in line-info status invalidates every built item, so all of them are discarded
        // and rebuilt on the next update.
        clearCache();
        invalidate();
    }

    @Override
    public void onClickTrainRoute(NTTrainRouteData trainRouteData) {
    }

}
