/*
 * Shows turn-restriction icons as labels on the map's label layer for the meshes in view. On each
 * camera update it derives 10-character mesh keys and diffs the labels wanted from cached items
 * against those shown. It also asks the loader for metadata and per-mesh data; loader cache hits
 * become queued load tasks. A single-thread executor turns one queued task at a time into labels,
 * filtered by the condition's vehicle parameters, and stores them in an LRU cache keyed by mesh. A
 * request id ties tasks to the cache generation, and the task list, cache and shown labels are
 * changed under this object's monitor.
 */
package com.sysazo.components.map3.render.manager.turnrestriction;

import android.graphics.PointF;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTTurnRestrictionLoader;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.NTTurnRestrictionMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionInLinkFeatureCollection;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionInLinkProperty;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkFeature;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkLimitedCar;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkRestriction;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionParseMainData;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionParseNode;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request.NTTurnRestrictionMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.turnrestriction.data.NTTurnRestrictionInLinkData;
import com.sysazo.components.map3.render.manager.turnrestriction.data.NTTurnRestrictionOutLinkData;
import com.sysazo.components.map3.render.manager.turnrestriction.data.NTTurnRestrictionOutLinkRestrictionData;
import com.sysazo.components.map3.render.manager.turnrestriction.type.NTTurnRestrictionItem;
import com.sysazo.components.map3.render.manager.turnrestriction.type.NTTurnRestrictionLoadTask;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;
import com.sysazo.components.map3.util.LruCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import animator.MapFacade;

import app.map.MapCamera;
import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import callout.TrafficTypes;

import map.label.LabelLayer;
import map.label.TurnRestrictionLabel;

/**
 * 右左折規制の表示を管理する.
 */
public class NTTurnRestrictionManager extends NTAbstractGLManager implements TurnRestrictionLabel.OnTurnRestrictionLabelClickListener {

    /**
     * 表示する最小ズームレベル.
     */
    private static final float SHOW_MIN_ZOOM_LEVEL = 4.0f;

    /**
     * キャッシュのデフォルトサイズ
     */
    private static final int DEFAULT_CACHE_SIZE = 1;

    /**
     * Marks that no request generation is active; updateTurnRestriction replaces it with
     * System.nanoTime() on the next frame.
     */
    private static final int NO_REQUEST_ID = -1;

    /**
     * データ読み込みクラス.
     */
    private final INTTurnRestrictionLoader mTurnRestrictionLoader;

    /**
     * 削除するラベル.
     */
    private final Set<TurnRestrictionLabel> mRemoveLabelList = new HashSet<>();

    /**
     * 追加するラベル.
     */
    private final Set<TurnRestrictionLabel> mAddLabelList = new HashSet<>();

    /**
     * 生成完了したキャッシュ。
     */
    private final LruCache<String, NTTurnRestrictionItem> mTurnRestrictionItemCache;

    /**
     * Pending load tasks, one per mesh whose data the loader already held; the worker takes them
     * from the head one at a time, and checkCreateList drops those whose mesh has left the view.
     */
    private final LinkedList<NTTurnRestrictionLoadTask> mCreateTask;

    /**
     * A single worker thread, so item builds never overlap; once onDestroy shuts it down,
     * tryCreateItem submits nothing more.
     */
    private final ExecutorService mCreatorExecutor = Executors.newSingleThreadExecutor();

    /**
     * 表示条件
     */
    private NTTurnRestrictionCondition mCondition;

    /**
     * メタ情報
     */
    private NTTurnRestrictionMetaInfo mMetaInfo;

    /**
     * Every label add and remove goes through this layer; it stays null until init runs.
     */
    private LabelLayer mImageLabelLayer;

    /**
     * Mirrors the condition's visibility; while false, camera updates only remove shown labels.
     */
    private boolean mIsRunning;

    /**
     * Generation id for loads: tasks and builds carrying a different id are discarded, so
     * resetting it in clearCache invalidates work in flight.
     */
    private long mRequestId;

    /**
     * Applied as the pinned flag to every shown label, and to each label when it is added to the
     * layer.
     */
    private boolean mClickable;

    /**
     * Set on the calling thread before a build is submitted and cleared by the worker, so at most
     * one build is queued or running; volatile because two threads write it.
     */
    private volatile boolean mIsCreatorBusy;

    /**
     * 表示中のラベルのリスト.
     */
    private final Set<TurnRestrictionLabel> mShowTurnRestrictionLabelList;

    /**
     * リクエストするメッシュ.
     */
    private final Set<String> mTurnRestrictionRequestMeshSet;

    /**
     * タップ時のリスナ.
     */
    private MapFacade.MapGestureHandler mOnTurnRestrictionClickListener;

    /**
     * Bit flags within an out-link restriction's type value; one value may combine several, e.g.
     * 0x05 is IS_RESTRICTED plus IS_LIMITED_CAR.
     */
    private enum NTTurnRestrictionRestrictType {
        IS_RESTRICTED(0x01),
        IS_LIMITED_TIME(0x02),
        IS_LIMITED_CAR(0x04),
        IS_INTO_MINOR_ROAD(0x20),
        IS_INTO_NO_ENTRY_ROAD(0x40),
        RESERVED_2(0x80),
        NO_RESTRICTED(0x00);

        int value;

        NTTurnRestrictionRestrictType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Bitwise AND test: 0x05 & IS_LIMITED_CAR (0x04) is nonzero, so true; 0x03 & 0x04 is zero,
         * so false. NO_RESTRICTED has value 0 and so always yields false.
         */
        boolean isRestrictionTypeIncludedInValue(int restrictType) {
            return (restrictType & getValue()) != 0;
        }
    }

    /**
     * コンストラクタ.
     *
     * @param layerController          レイヤコントローラ
     * @param turnRestrictionLoader 交差点のデータ読み込みクラス
     */
    public NTTurnRestrictionManager(MapLayerController layerController,
                                    INTTurnRestrictionLoader turnRestrictionLoader) {
        super(layerController);
        mTurnRestrictionLoader = turnRestrictionLoader;
        // Starts with capacity 1 and is passed the visible mesh count on each update; the leave
        // listener removes an evicted item's labels from the layer.
        mTurnRestrictionItemCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        mTurnRestrictionItemCache.setListener(createOnLeavedTurnRestrictionCacheListener());
        mCreateTask = new LinkedList<>();

        mIsRunning = false;
        mRequestId = NO_REQUEST_ID;
        mClickable = false;

        mShowTurnRestrictionLabelList = new HashSet<>();
        mTurnRestrictionRequestMeshSet = new HashSet<>();
    }

    @Override
    public void init() {
        // Must run before any camera update, because adding and removing labels dereferences this
        // layer.
        mImageLabelLayer = getGLLayerHelper().getLabelLayer();
    }

    /**
     * クリック可能かどうか
     *
     * @return {@link #mClickable}
     */
    public boolean isClickable() {
        return mClickable;
    }

    @Override
    public synchronized void onDestroy() {
        // Clearing comes first so shown labels leave the layer, then the worker is shut down; a
        // build already running may still finish afterwards.
        clearCache();
        mCreatorExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Drops shown labels, pending tasks and the cache, so the next visible frame rebuilds from
        // the loader.
        clearCache();
        super.onStop();
    }

    @Override
    public void onTurnRestrictionLabelClick(final TurnRestrictionLabel label) {
        // Only requests a redraw; no further handling of the click happens here.
        invalidate();
    }

    @Override
    public void onUnload() {
        super.onUnload();
    }

    /**
     * ラベルのクリックを設定します.
     *
     * @param clickable true:クリックを設定する false:無効化
     */
    public synchronized void setClickable(final boolean clickable) {
        // No-op when unchanged; otherwise re-pins every shown label, while labels added later get
        // the flag in updateTurnRestriction.
        if (mClickable == clickable) {
            return;
        }
        mClickable = clickable;
        for (TurnRestrictionLabel label : mShowTurnRestrictionLabelList) {
            label.setPinned(mClickable);
        }
    }

    /**
     * ラベルタップ時のリスナを設定します.
     *
     * @param listener タップ時イベントのリスナ
     */
    public synchronized void setOnTurnRestrictionClickListener(final MapFacade.MapGestureHandler listener) {
        // Only whether a listener is given matters here: non-null makes labels clickable, null
        // makes them not.
        if (listener != null) {
            setClickable(true);
        } else {
            setClickable(false);
        }
    }

    /**
     * 表示条件を設定します.
     *
     * @param condition 表示条件
     */
    public synchronized void setTurnRestrictionCondition(final NTTurnRestrictionCondition condition) {
        // Same instance: nothing changes and the cache survives.
        if (mCondition == condition) {
            return;
        }

        if (mCondition != null) {
            // Detach from the old condition so its later status changes no longer reach this
            // manager.
            mCondition.setOnTurnRestrictionChangeListener(null);
        }

        mCondition = condition;

        if (mCondition != null) {
            // On a status change, becoming visible drops everything so labels rebuild with current
            // settings. Then the icon scale is reapplied to cached labels, a redraw is requested
            // and mIsRunning follows the condition. mCondition is read when the callback fires,
            // not captured.
            mCondition.setOnTurnRestrictionChangeListener(new NTTurnRestrictionCondition.NTOnTurnRestrictionStatusChangeListener() {
                @Override
                public void onChangeStatus(final boolean isVisible) {
                    if (isVisible) {
                        clearCache();
                    }
                    applyIconScale(mCondition.getIconScale());
                    //Viewの明示的な更新依頼.
                    invalidate();
                    mIsRunning = mCondition.isVisible();
                }
            });
            mIsRunning = mCondition.isVisible();
        }

        // Any new condition, null included, forgets the metadata and clears labels, tasks and
        // cache, forcing a metadata fetch and a full rebuild on the next update.
        mMetaInfo = null;
        clearCache();

        invalidate();
    }

    @Override
    public synchronized void updateCamera(final GraphicContext gl, final RenderContext renderContext) {
        updateTurnRestriction(renderContext);
    }

    private synchronized void applyIconScale(float iconScale) {
        // Walks cached items, which can include labels not currently shown; the scale is used for
        // both x and y of the offset.
        for (NTTurnRestrictionItem item : mTurnRestrictionItemCache.values()) {
            List<TurnRestrictionLabel> labelList = item.getTurnRestrictionLabelList();
            for (TurnRestrictionLabel label : labelList) {
                label.setTurnOffset(new PointF(iconScale, iconScale));
            }
        }
    }

    /**
     * 状態の変更をします.
     *
     * @param renderContext 描画情報
     */
    private void updateTurnRestriction(final RenderContext renderContext) {
        if (mCondition == null) {
            return;
        }

        final MapCamera inCamera = renderContext.getCamera();
        // Below zoom 4, or while not running, shown labels are removed but the cache and pending
        // tasks stay, so cached items can be shown again without reloading.
        if (inCamera.getTileZoomLevel() < SHOW_MIN_ZOOM_LEVEL || !mIsRunning) {
            clearShowItems();
            return;
        }

        // A new generation starts only after a reset; the id stays fixed until clearCache sets it
        // back to NO_REQUEST_ID.
        if (mRequestId == NO_REQUEST_ID) {
            mRequestId = System.nanoTime();
        }

        // Refilled by the diff below; meshes still missing are requested again each frame until
        // the loader has them.
        mTurnRestrictionRequestMeshSet.clear();

        List<String> meshIdList = getScale3MeshIds(renderContext);
        if (meshIdList != null && meshIdList.size() != 0) {
            // Order matters: the diff finds missing meshes, then metadata is checked, then data is
            // requested for those meshes under the current id.
            mTurnRestrictionItemCache.jumpUpCapacity(meshIdList.size());

            updateTurnRestriction(inCamera, meshIdList);
            fetchMetaRequestIfNeeded();
            fetchTurnRestrictionIfNeeded(mRequestId);
        }
    }

    private void fetchMetaRequestIfNeeded() {
        // Skip when metadata exists and the loader reports its serial as the latest.
        if (mMetaInfo != null && mTurnRestrictionLoader.isLatestMeta(mMetaInfo.getSerial())) {
            return;
        }

        NTTurnRestrictionMetaRequestParam requestParam = null;

        // Without metadata the request carries no serial; otherwise it carries the current one.
        if (mMetaInfo == null) {
            requestParam = new NTTurnRestrictionMetaRequestParam();
        } else {
            requestParam = new NTTurnRestrictionMetaRequestParam(mMetaInfo.getSerial());
        }

        final NTTurnRestrictionMetaRequestResult result = mTurnRestrictionLoader.getMetaCacheData(requestParam);
        if (result != null) {
            // Adopt the result only if there was none or its serial differs; new metadata
            // invalidates every built item, so the cache is cleared and a redraw requested.
            if (mMetaInfo == null || !mMetaInfo.getSerial().equals(result.getMetaInfo().getSerial())) {
                mMetaInfo = result.getMetaInfo();
                clearCache();
                invalidate();
            }
        } else {
            // Cache miss: queue the request, and a later frame finds the result in the loader
            // cache.
            mTurnRestrictionLoader.addMetaRequestQueue(requestParam);
        }
    }

    private void fetchTurnRestrictionIfNeeded(long requestId) {
        final int count = mTurnRestrictionRequestMeshSet.size();
        // Exits only when nothing is requested and there is no metadata; with metadata and an
        // empty set, the loop below simply does nothing.
        if (count <= 0 && mMetaInfo == null) {
            return;
        }

        for (final String mesh : mTurnRestrictionRequestMeshSet) {

            NTTurnRestrictionMainRequestParam requestParam = new NTTurnRestrictionMainRequestParam(mesh);
            NTTurnRestrictionMainRequestResult result = mTurnRestrictionLoader.getMainCacheData(requestParam);
            // Hit: queue a task tagged with the given id for the worker. Miss: ask the loader to
            // fetch it; the mesh is requested again next frame while it stays missing.
            if (result != null) {
                mCreateTask.add(new NTTurnRestrictionLoadTask(requestId, result));
            } else {
                mTurnRestrictionLoader.addMainRequestQueue(requestParam);
            }
        }
    }

    private void tryCreateItem(final long requestId) {
        // Captured now, so the worker builds with the condition current at submit time even if it
        // is replaced before the build runs.
        final NTTurnRestrictionCondition condition = mCondition;
        if (condition == null) {
            return;
        }

        // Each submission builds only the head task; the worker then clears the busy flag and
        // requests a redraw, and the next frame submits the next task.
        if (!mIsCreatorBusy && !mCreateTask.isEmpty() && !mCreatorExecutor.isShutdown()) {
            mIsCreatorBusy = true;
            mCreatorExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    createTurnRestrictionItem(requestId, condition);
                    mIsCreatorBusy = false;
                    invalidate();
                }
            });
        }
    }

    /**
     * 表示するラベルデータの変更を行います.
     *
     * @param latestCamera カメラ情報。
     * @param meshNameList 現在表示のメッシュ
     */
    private void updateTurnRestriction(final NTNvGLCamera latestCamera, final List<String> meshNameList) {
        // Tasks for meshes no longer in view are dropped first, so hasCreateMeshData below sees
        // only relevant tasks.
        checkCreateList(meshNameList);

        mRemoveLabelList.clear();
        // Start by assuming every shown label goes; labels still wanted are subtracted below.
        mRemoveLabelList.addAll(mShowTurnRestrictionLabelList);

        mAddLabelList.clear();
        // When hidden or at an invalid zoom nothing is wanted, so the diff removes every shown
        // label.
        boolean isValidZoom = mCondition.isVisible() && mCondition.isValidZoom(latestCamera.getTileZoomLevel());
        if (isValidZoom) {
            // 表示対象のラベルを抽出する
            for (final String mesh : meshNameList) {
                final NTTurnRestrictionItem item = mTurnRestrictionItemCache.get(mesh);
                if (item == null) {
                    // Not cached and no pending task: request it. A pending task means the data
                    // already waits for the worker.
                    if (!hasCreateMeshData(mesh)) {
                        mTurnRestrictionRequestMeshSet.add(mesh);
                    }
                } else {
                    mAddLabelList.addAll(item.getTurnRestrictionLabelList());
                }
            }
        }

        // Kicks the worker on every update; it does nothing while busy or when no task is pending.
        tryCreateItem(mRequestId);

        // 表示対象からすでに表示中のラベルを削除する。
        mRemoveLabelList.removeAll(mAddLabelList);
        // Example: shown {A, B}, wanted {B, C}: the remove set becomes {A} and the add set {C}, so
        // B stays on the layer untouched.
        mAddLabelList.removeAll(mShowTurnRestrictionLabelList);

        for (TurnRestrictionLabel label : mRemoveLabelList) {
            mImageLabelLayer.removeLabel(label);
        }

        // 追加するラベルをレイヤへ登録する。
        for (final TurnRestrictionLabel label : mAddLabelList) {
            label.setPinned(mClickable);
            mImageLabelLayer.addLabel(label);
        }

        // 表示中のラベルリストを変更する。
        mShowTurnRestrictionLabelList.removeAll(mRemoveLabelList);
        mShowTurnRestrictionLabelList.addAll(mAddLabelList);
    }

    /**
     * Runs on the worker thread. It takes the head task under the lock and builds its labels
     * outside the lock. Back under the lock, the item is cached only if the request id is still
     * current; otherwise its labels are cleared. Either way the task is removed and mCreatingTask
     * reset.
     */
    private void createTurnRestrictionItem(long requestId, NTTurnRestrictionCondition condition) {
        synchronized (this) {
            if (mCreateTask.isEmpty()) {
                return;
            }
            mCreatingTask = mCreateTask.getFirst();
        }

        // A task from another generation is discarded without building an item.
        if (mCreatingTask == null || requestId != mCreatingTask.getRequestId()) {
            synchronized (this) {
                mCreateTask.remove(mCreatingTask);
            }
            return;
        }

        NTTurnRestrictionIconGroup iconGroup = condition.getIconGroup();

        // Scale is used for both axes, as in applyIconScale.
        final PointF iconOffset = new PointF(condition.getIconScale(), condition.getIconScale());

        NTTurnRestrictionParseMainData mainData = mCreatingTask.getMainInfo().getMainData();
        final List<TurnRestrictionLabel> dataList = new ArrayList<>();
        List<NTTurnRestrictionParseNode> nodes = mainData.getNodes();
        for (NTTurnRestrictionParseNode node : nodes) {
            List<NTTurnRestrictionInLinkFeatureCollection> inLinks = node.getInLinks();

            for (NTTurnRestrictionInLinkFeatureCollection inLink : inLinks) {
                final NTTurnRestrictionInLinkData linkData = convertTurnRestrictionData(inLink, condition);
                // In-links whose out-links were all filtered out get no label.
                if (linkData == null) {
                    continue;
                }

                final TurnRestrictionLabel label = new TurnRestrictionLabel(mMapGLContext, mCreatingTask.getMeshName(), linkData);
                label.setTurnOffset(iconOffset);
                label.setIconIndex(iconGroup.getImageResource(linkData));
                label.setClickListener(this);

                dataList.add(label);
            }
        }
        final NTTurnRestrictionItem item = new NTTurnRestrictionItem(dataList);

        synchronized (this) {
            // If clearCache ran during the build, the id no longer matches and the labels are
            // cleared instead. Putting may evict the least recently used mesh, whose labels the
            // leave listener removes from the layer.
            if (mRequestId == requestId) {
                mTurnRestrictionItemCache.put(mCreatingTask.getMeshName(), item);
            } else {
                item.clearLabelList();
            }
            // Removal by identity is harmless when checkCreateList or clearCache already dropped
            // the task; in that case the item is still cached if the id matches.
            mCreateTask.remove(mCreatingTask);
            mCreatingTask = null;
        }
    }

    /**
     * Keeps only out-links that pass the vehicle filter and returns null if none remain. Otherwise
     * it copies the in-link's icon angle, icon type code, icon location and link id.
     */
    private NTTurnRestrictionInLinkData convertTurnRestrictionData(NTTurnRestrictionInLinkFeatureCollection inLink,
                                                                   NTTurnRestrictionCondition condition) {
        List<NTTurnRestrictionOutLinkData> dataList = new ArrayList<>();
        List<NTTurnRestrictionOutLinkFeature> features = inLink.getFeatures();
        for (NTTurnRestrictionOutLinkFeature feature : features) {
            final NTTurnRestrictionOutLinkData linkData = filterOutLinkFeatureWithVehicleParam(feature, condition);
            if (linkData != null) {
                dataList.add(linkData);
            }
        }

        if (dataList.isEmpty()) {
            return null;
        }

        NTTurnRestrictionInLinkData data = new NTTurnRestrictionInLinkData();
        data.setOutLinkDataList(dataList);

        NTTurnRestrictionInLinkProperty properties = inLink.getProperties();
        data.setIconAngle(properties.getIconAngle());
        data.setIconType(TrafficTypes.TurnRestriction.fromCode(properties.getIconType()));

        NTGeoLocation iconLocation = new NTGeoLocation();
        // The coordinate pair is passed in reverse: element 1 first, element 0 second.
        iconLocation.set(properties.getIconCoord().get(1), properties.getIconCoord().get(0));
        data.setIconCoord(iconLocation);
        data.setInLinkId(properties.getIdLinkIn());

        return data;
    }

    /**
     * Without a vehicle parameter the out-link is kept unfiltered. Otherwise each restriction is
     * tested against the vehicle; a type of 0 drops the whole out-link, and null is returned when
     * no restriction survives. The icon goes at the last point of the out-link's line, so that
     * line needs at least one point.
     */
    private NTTurnRestrictionOutLinkData filterOutLinkFeatureWithVehicleParam(NTTurnRestrictionOutLinkFeature feature,
                                                                              NTTurnRestrictionCondition condition) {
        if (condition.getVehicleParam() == null) {
            return new NTTurnRestrictionOutLinkData(feature);
        }

        List<NTTurnRestrictionOutLinkRestrictionData> resultRestrictionList = new ArrayList<>();

        List<NTTurnRestrictionOutLinkRestriction> restrictions = feature.getProperties().getRestrictions();
        for (NTTurnRestrictionOutLinkRestriction restriction : restrictions) {
            // 規制種別が0の場合はnullを返す.
            int restrictionType = restriction.getRestrictionType();
            if (restrictionType == 0) {
                return null;
            }

            boolean isCarRestriction = NTTurnRestrictionRestrictType.IS_LIMITED_CAR.isRestrictionTypeIncludedInValue(restrictionType);
            NTTurnRestrictionOutLinkLimitedCar limitedCar = restriction.getLimitedCar();
            // Restrictions not limited by car, or lacking car details, apply to every vehicle.
            if (!isCarRestriction || limitedCar == null) {
                resultRestrictionList.add(new NTTurnRestrictionOutLinkRestrictionData(restriction));
                continue;
            }

            // Missing car type, length or load count as 0; the vehicle type's mask check decides
            // whether this car limit concerns the vehicle at all.
            int carType = limitedCar.getType() == null ? 0 : limitedCar.getType();
            if (!condition.getVehicleParam().getCarType().matchesMask(carType)) {
                continue;
            }

            int length = limitedCar.getLength() == null ? 0 : limitedCar.getLength();
            int maxLoad = limitedCar.getMaxLoad() == null ? 0 : limitedCar.getMaxLoad();

            // lengthもmaxLoadも無い場合は追加.
            if (length == 0 && maxLoad == 0) {
                resultRestrictionList.add(new NTTurnRestrictionOutLinkRestrictionData(restriction));
                continue;
            } else if (length != 0 && length <= condition.getVehicleParam().getLength()) {
                resultRestrictionList.add(new NTTurnRestrictionOutLinkRestrictionData(restriction));
                continue;
            } else {
                if (maxLoad == 0 || maxLoad > condition.getVehicleParam().getMaxLoad()) {
                    continue;
                }

                resultRestrictionList.add(new NTTurnRestrictionOutLinkRestrictionData(restriction));
            }
        }

        // Iterates a copy so entries can be removed from the result. The first restriction limited
        // by car but not by time drops every restriction without the car flag. E.g. kept types
        // 0x01 and 0x05 leave only 0x05, while 0x07, which also has the time flag, triggers
        // nothing.
        List<NTTurnRestrictionOutLinkRestrictionData> ddd = new ArrayList<>(resultRestrictionList);
        for (NTTurnRestrictionOutLinkRestrictionData d : ddd) {
            // 車種指定制限時
            boolean isCarRest = NTTurnRestrictionRestrictType.IS_LIMITED_CAR.isRestrictionTypeIncludedInValue(d.getRestrictionType());
            boolean isTimeRest = NTTurnRestrictionRestrictType.IS_LIMITED_TIME.isRestrictionTypeIncludedInValue(d.getRestrictionType());

            if (isCarRest && !isTimeRest) {
                for (NTTurnRestrictionOutLinkRestrictionData dd : ddd) {
                    if (!NTTurnRestrictionRestrictType.IS_LIMITED_CAR.isRestrictionTypeIncludedInValue(dd.getRestrictionType())) {
                        resultRestrictionList.remove(dd);
                    }
                }
                break;
            }
        }

        // もし車両条件にあてはまるものが無かった場合はnullを返す.
        if (resultRestrictionList.isEmpty()) {
            return null;
        }

        List<NTGeoLocation> locationList = feature.getLineStringGeometry().getLocationList();
        NTGeoLocation iconLocation = locationList.get(locationList.size() - 1);

        return new NTTurnRestrictionOutLinkData(iconLocation, locationList, resultRestrictionList);
    }

    /**
     * Keys are the first 10 characters of each mesh name, deduplicated: names sharing those
     * characters give one key, and names shorter than 10 are skipped. The list follows HashSet
     * order, not input order.
     */
    private List<String> getScale3MeshIds(RenderContext renderContext) {
        Set<String> requestMeshSet = new HashSet<>();
        for (String mesh : renderContext.getMeshNames()) {
            if (mesh.length() >= 10) {
                requestMeshSet.add(mesh.substring(0, 10));
            }
        }
        List<String> list = new ArrayList<>(requestMeshSet);
        return list;
    }

    /**
     * キャッシュアウトした交差点データのリスナを作成します.
     *
     * @return LeaveListener 交差点キャッシュアウトリスナ
     */
    private LruCache.LeaveListener<String, NTTurnRestrictionItem> createOnLeavedTurnRestrictionCacheListener() {
        // On eviction only the labels leave the layer; they stay in the shown set until the next
        // diff removes them.
        return new LruCache.LeaveListener<String, NTTurnRestrictionItem>() {
            @Override
            public void onLeavedEntry(Map.Entry<String, NTTurnRestrictionItem> leave) {
                final NTTurnRestrictionItem item = leave.getValue();
                final List<TurnRestrictionLabel> dataList = item.getTurnRestrictionLabelList();
                for (TurnRestrictionLabel data : dataList) {
                    mImageLabelLayer.removeLabel(data);
                }
            }
        };
    }

    /**
     * Linear scan of pending tasks by mesh name; TextUtils.equals treats two nulls as equal.
     */
    private boolean hasCreateMeshData(String meshName) {
        for (NTTurnRestrictionLoadTask task : mCreateTask) {
            if (TextUtils.equals(task.getMeshName(), meshName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The task being built by the worker; set and cleared under the lock, but read on the worker
     * thread between those sections.
     */
    NTTurnRestrictionLoadTask mCreatingTask;

    /**
     * Prunes through the iterator, which lets the LinkedList shrink during the loop; a task the
     * worker is building may be dropped here.
     */
    private void checkCreateList(List<String> meshNameList) {
        Iterator<NTTurnRestrictionLoadTask> iterator = mCreateTask.iterator();
        while (iterator.hasNext()) {
            NTTurnRestrictionLoadTask task = iterator.next();
            String meshName = task.getMeshName();
            if (!meshNameList.contains(meshName)) {
                iterator.remove();
            }
        }
    }

    /**
     * Resetting the request id makes a build in progress discard its labels; shown labels leave
     * the layer before the cache is emptied.
     */
    private synchronized void clearCache() {
        mRequestId = NO_REQUEST_ID;
        mCreateTask.clear();

        clearShowItems();
        mTurnRestrictionItemCache.clear();
    }

    /**
     * Removes shown labels from the layer but keeps the cache, so they can be shown again.
     */
    private synchronized void clearShowItems() {
        if (!mShowTurnRestrictionLabelList.isEmpty()) {
            for (final TurnRestrictionLabel label : mShowTurnRestrictionLabelList) {
                mImageLabelLayer.removeLabel(label);
            }
            mShowTurnRestrictionLabelList.clear();
        }
    }
}
