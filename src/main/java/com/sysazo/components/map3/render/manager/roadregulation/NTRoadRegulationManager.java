/*
 * Shows road regulation icons and lines on the map for the meshes the camera currently sees. On
 * each camera update it checks the condition, zoom, running flag and filter. It then diffs the
 * labels and segment groups to show against those already shown and applies the changes to the
 * label and overlay layers. Meshes that have no cached item and no pending build are looked up in
 * the loader's cache or queued for a request, and each loaded result becomes a load task. A single
 * background thread turns each task into an item, which is cached by mesh name. A request id
 * stamps every task, and `clearCache` resets it, so results that are still in flight get
 * discarded. `init` must run before `updateCamera`, and nothing is shown until a condition is set
 * and display is started.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import android.graphics.PointF;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTRoadRegulationLoader;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationKey;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse.NTRoadRegulationMultiLineFeature;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse.NTRoadRegulationMultiPointFeature;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.parse.NTRoadRegulationProperty;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;
import com.sysazo.components.map3.render.manager.common.type.NTMultiPointmGeometry;
import com.sysazo.components.map3.render.manager.common.type.NTRegulationRange;
import com.sysazo.components.map3.render.manager.roadregulation.tool.NTRoadRegulationItem;
import com.sysazo.components.map3.render.manager.roadregulation.tool.NTRoadRegulationPainterHolder;
import com.sysazo.components.map3.render.manager.roadregulation.type.NTRoadRegulationLoadTask;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.util.LruCache;

import app.map.overlay.LabelPair;
import app.map.overlay.NamePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.regulation.overlay.SegmentGroup;
import app.regulation.overlay.RegulationSegment;
import app.regulation.overlay.RegulationOverlayLayer;

import animator.MapFacade;

import map.label.RoadRegulationLabel;
import map.label.LabelLayer;

import app.render.gl.GraphicContext;

import app.map.RenderContext;
import app.map.MapCamera;
import app.map.MapLayerController;

import app.eventbus.EventBus;
import app.eventbus.TimerAction;

import callout.TrafficTypes.RestrictionType;

/**
 * 交通規制の描画を管理するクラス. <br>
 */
public class NTRoadRegulationManager extends NTAbstractGLManager implements RoadRegulationLabel.OnRoadRegulationLabelClickListener {

    /**
     * 交通規制の最小表示ズームレベル. <br>
     */
    private static final float SHOW_MIN_ZOOM_LEVEL = 15F;

    /**
     * Starting capacity only; `updateRoadRegulation` raises it with `jumpUpCapacity` to the number
     * of visible meshes on every update.
     */
    private static final int DEFAULT_CACHE_SIZE = 1;

    /**
     * Sentinel meaning no generation is active; the next `updateRoadRegulation` assigns a fresh id
     * when it sees this value.
     */
    private static final int NO_REQUEST_ID = -1;

    /**
     * Supplies cached meta and main data, and takes queued requests for anything not yet cached.
     */
    private final INTRoadRegulationLoader mRoadRegulationLoader;

    /**
     * Single thread, so item builds run one after another; `mIsCreatorBussy` also keeps at most
     * one build submitted at a time.
     */
    private final ExecutorService mCreatorExecutor = Executors.newSingleThreadExecutor();

    /**
     * Built items keyed by mesh name; items that leave the cache are removed from the layers and
     * destroyed by the listener set in the constructor.
     */
    private LruCache<String, NTRoadRegulationItem> mRoadRegulationItemCache;
    /**
     * Loaded mesh results waiting to be built, taken from the front; the builder thread reads and
     * removes entries under the instance lock.
     */
    private LinkedList<NTRoadRegulationLoadTask> mCreateTask;
    /**
     * Task the builder thread is converting; null when no build is running.
     */
    private NTRoadRegulationLoadTask mCreatingTask;
    private NTRoadRegulationCondition mRoadRegulationCondition;
    private NTRoadRegulationMetaInfo mMetaInfo;
    private NTRoadRegulationPainterHolder mPainterHolder;
    /**
     * Set by `clearCache`; the painters are disposed at the start of the next GL update because
     * disposal needs the `GraphicContext`.
     */
    private boolean isRemovePainters = false;
    // 道路規制を表示させるか。
    private boolean mIsRunning;
    // 新しく追加する必要があるPOIリスト
    private Set<RoadRegulationLabel> mAddLabelList = new HashSet<>();
    // 削除する必要があるPOIリスト
    private Set<RoadRegulationLabel> mRemoveLabelList = new HashSet<>();
    /**
     * Scratch sets reused on every update to diff segment groups, in the same way the label sets
     * are diffed.
     */
    private Set<SegmentGroup> mAddMultiSegmentList = new HashSet<>();
    private Set<SegmentGroup> mRemoveMultiSegmentList = new HashSet<>();
    /**
     * Current generation id; tasks carry the id they were queued under, and a build whose id no
     * longer matches is thrown away.
     */
    private long mRequestId;
    // 時間フィルタを使っているか。
    private boolean mIsUpdating;
    // 更新タイマー
    private Timer mDateUpdateTimer;
    // リクエストを発行する日付
    private Date mRequestDate;
    // クリック判定が行われるか。
    private boolean mClickable;
    // 現在表示中のラベルリスト
    private Set<RoadRegulationLabel> mShowLabelList;
    // 現在表示中のマルチマルチラインリスト
    private Set<SegmentGroup> mShowMultiSegmentList;
    /**
     * Both layers are fetched in `init` and used without null checks afterwards.
     */
    private LabelLayer mImageLabelLayer;
    private RegulationOverlayLayer mRoadRegulationLayer;
    // データの作成状態
    private volatile boolean mIsCreatorBussy;

    /**
     * Mesh names found with neither a cached item nor a pending task during the current update;
     * cleared at its start and read by `fetchRoadRegulationIfNeeded`.
     */
    private Set<String> mRoadRegulationRequestMeshSet;

    private MapFacade.MapRouteListener mOnRoadRegulationClickListener;

    /**
     * 日付更新の受信時に、ランダムな遅延で道路規制情報を更新するタイマーを起動する.<br>
     */
    private EventBus.EventReceiver mDateChangedReceiver = new EventBus.EventReceiver() {
        // Registered in `startUpdate` and removed in `stopUpdate`.
        @Override
        public void onReceive() {
            // The delay bound comes from the condition, so with no condition there is nothing to
            // schedule.
            if (mRoadRegulationCondition == null) {
                return;
            }
            // Any earlier pending timer is cancelled, so several date events in a row lead to one
            // refresh.
            cancelDateUpdateTimer();
            mDateUpdateTimer = new Timer();
            Random r = new Random();
            // Delay in milliseconds, drawn from 0 up to but not including the max interval; with a
            // max of 60000 it falls in 0 to 59999.
            int updateTime = r.nextInt(mRoadRegulationCondition.getUpdateMaxIntervalTime());
            mDateUpdateTimer.schedule(createDateUpdateTimerTask(), updateTime);
        }
    };

    /**
     * Starts stopped, not clickable and with no generation; painters and layers are created later.
     */
    public NTRoadRegulationManager(MapLayerController mapGLContext, INTRoadRegulationLoader loader) {
        super(mapGLContext);
        mRoadRegulationLoader = loader;
        mRoadRegulationItemCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        // When the cache drops an entry, its labels and segment group leave the layers and the
        // item is destroyed.
        mRoadRegulationItemCache.setListener(createOnLeavedRegulationCacheListener());
        mCreateTask = new LinkedList<>();
        // Painters are created lazily on the first valid update, not here.
        mPainterHolder = new NTRoadRegulationPainterHolder(mapGLContext);
        mIsRunning = false;
        mRequestId = NO_REQUEST_ID;
        mIsUpdating = false;
        mClickable = false;
        mShowLabelList = new HashSet<>();
        mShowMultiSegmentList = new HashSet<>();
        mRequestDate = null;
        mRoadRegulationRequestMeshSet = new HashSet<>();
    }

    @Override
    public void onUnload() {
        // painterを開放する。
        mPainterHolder.onUnload();
        super.onUnload();
    }

    @Override
    public void init() {
        // Must run before the first `updateCamera`, since the update and cache paths call these
        // layers directly.
        mImageLabelLayer = getGLLayerHelper().getLabelLayer();
        mRoadRegulationLayer = getGLLayerHelper().getRegulationOverlayLayer();
    }

    /**
     * 日付変化時のタイマーで作成されるタスクを返す. <br>
     *
     * @return 作成されたタイマータスク
     */
    private TimerTask createDateUpdateTimerTask() {
        // Runs on the `Timer` thread; `refreshRoadRegulation` is synchronized, so it serialises
        // with camera updates.
        return new TimerTask() {
            @Override
            public void run() {
                // 情報を更新。
                refreshRoadRegulation();
            }
        };
    }

    /**
     * 現在持っている道路規制情報のキャッシュを更新する. <br>
     */
    public synchronized void refreshRoadRegulation() {
        // `clearCache` resets the request id and empties the cache; `invalidate` asks for a
        // redraw, so the next camera update rebuilds from scratch.
        clearCache();
        invalidate();
    }

    /**
     * The vehicle parameter goes into every main request key and the line style is needed to
     * create painters, so both must be present along with visibility.
     */
    private boolean isValidCondition(NTRoadRegulationCondition condition) {
        if (condition == null) {
            return false;
        }
        if (condition.isVisible() == false ||
                condition.getVehicleParam() == null ||
                condition.getLineStyle() == null) {
            return false;
        }
        return true;
    }

    private boolean isValidZoom(float tileZoomLevel, NTRoadRegulationCondition condition) {
        // Both the fixed floor of 15 and the condition's own range must pass; for example, 14.5
        // fails whatever the condition allows.
        if (tileZoomLevel >= SHOW_MIN_ZOOM_LEVEL && condition.isValidZoom(tileZoomLevel)) {
            return true;
        }
        return false;
    }

    /**
     * A null filter means everything is drawable, while an empty type set means nothing can be, so
     * the update stops before requesting any data.
     */
    private boolean isDrawableWithFilter(NTRoadRegulationDrawFilter filter) {
        if (filter == null) {
            return true;
        } else {
            return !filter.getRegulationTypes().isEmpty();
        }
    }

    /**
     * 現在の描画状態に合わせて、道路規制情報を更新する。 <br>
     *
     * @param gl        GL
     * @param mapCamera マップカメラ
     */
    private void updateRoadRegulation(GraphicContext gl, RenderContext mapCamera) {
        // After disposal the painter list is empty, so the check below creates new painters from
        // the current line style.
        if (isRemovePainters) {
            mPainterHolder.dispose(gl);
            isRemovePainters = false;
        }
        MapCamera camera = mapCamera.getCamera();
        float zoomLevel = camera.getTileZoomLevel();
        NTRoadRegulationCondition condition = mRoadRegulationCondition;
        // When any check fails, the shown items are taken off the layers but the cache is kept, so
        // zooming back in redisplays without reloading.
        if (isValidCondition(condition) == false ||
                isValidZoom(zoomLevel, condition) == false ||
                mIsRunning == false ||
                isDrawableWithFilter(condition.getDrawFilter()) == false) {
            clearShowItems();
            return;
        }

        // A new generation starts only after a clear; its id is taken from `System.nanoTime`. When
        // date updates are on, the request date is captured once per generation.
        // `startRoadRegulation(Date)` leaves `mIsUpdating` false, so its fixed date is kept.
        if (mRequestId == NO_REQUEST_ID) {
            mRequestId = System.nanoTime();
            if (mIsUpdating) {
                // 時間フィルタを使う場合は現在の時間を取得。
                Calendar calendar = Calendar.getInstance();
                mRequestDate = calendar.getTime();
            }

        }
        // Refilled below by `checkItemCache` for this update only.
        mRoadRegulationRequestMeshSet.clear();

        List<INTNvGLStrokePainter> strokePainterList = mPainterHolder.getPainterList();
        // Painters are built once per lifecycle and handed to the overlay layer, which draws the
        // segment groups with them.
        if (strokePainterList == null || strokePainterList.isEmpty()) {
            mPainterHolder.createPainter(condition.getLineStyle());
            mRoadRegulationLayer.setPainters(mPainterHolder.getPainterList());
        }

        // An empty array means nothing is visible, so no request or display work is done.
        String[] requestMeshes = mapCamera.getMeshNames();
        if (requestMeshes == null || requestMeshes.length == 0) {
            // 処理するメッシュがない
            return;
        }
        List<String> showMeshList = Arrays.asList(requestMeshes);
        // Lets the cache hold an item for every visible mesh.
        mRoadRegulationItemCache.jumpUpCapacity(showMeshList.size());
        // Order matters: cached items are displayed first, then missing meshes are collected, and
        // only then are the meta and main fetches issued.
        updateRoadRegulation(camera, showMeshList, condition);

        checkItemCache(showMeshList);
        fetchMetaRequestIfNeeded();
        fetchRoadRegulationIfNeeded(mRequestId);
    }


    /**
     * Stale tasks are pruned before a build is scheduled, so the builder never starts on a mesh
     * that has left the view.
     */
    private void updateRoadRegulation(NTNvProjectionCamera camera, List<String> showMeshNames, NTRoadRegulationCondition condition) {
        // 存在しないメッシュの作成処理はキャンセルする。
        checkCreateList(showMeshNames);
        // アイコン・テクスチャの作成処理。
        tryCreateItem(mRequestId);
        // 表示するラベルリストの更新。
        updateLabelList(showMeshNames, condition);
        // 表示するマルチラインリストの更新。
        updateMultiSegmentList(showMeshNames, condition);
    }

    /**
     * Without meta info no main request is issued; the collected meshes are found missing again
     * and retried on a later update.
     */
    private void fetchRoadRegulationIfNeeded(long requestId) {
        if (mMetaInfo == null || mRoadRegulationRequestMeshSet.size() <= 0) {
            return;
        }
        // 各タイルの存在チェック。
        for (String reqTileKey : mRoadRegulationRequestMeshSet) {
            // キャッシュ or リクエストを以来する。
            NTRoadRegulationKey key = new NTRoadRegulationKey(mRoadRegulationCondition.getVehicleParam(), mRequestDate);
            NTRoadRegulationMainRequestParam mainRequestParam = new NTRoadRegulationMainRequestParam(reqTileKey, key);

            NTRoadRegulationMainRequestResult mainResult = mRoadRegulationLoader.getMainCacheData(mainRequestParam);

            // A cached result becomes a build task under the current generation. Otherwise a
            // request is queued, and the mesh stays missing, so later updates check the cache
            // again.
            if (mainResult != null) {
                // 作成要求に追加。
                mCreateTask.add(new NTRoadRegulationLoadTask(requestId, mainResult));
            } else {
                mRoadRegulationLoader.addMainRequestQueue(mainRequestParam);
            }
        }
    }


    /**
     * Keeps `mMetaInfo` current: it returns early when the loader reports the held serial as
     * latest, and otherwise reads the meta cache or queues a meta request.
     */
    private void fetchMetaRequestIfNeeded() {
        if (mMetaInfo != null && mRoadRegulationLoader.isLatestMeta(mMetaInfo.getSerial())) {
            return;
        }

        NTRoadRegulationMetaRequestParam param;
        // The first fetch sends no serial; later fetches send the held one.
        if (mMetaInfo == null) {
            param = new NTRoadRegulationMetaRequestParam();
        } else {
            param = new NTRoadRegulationMetaRequestParam(mMetaInfo.getSerial());
        }
        // キャッシュを取得。
        NTRoadRegulationMetaRequestResult metaResult = mRoadRegulationLoader.getMetaCacheData(param);
        // Local meta info is adopted without clearing the cache, then control falls through, so a
        // meta request is still queued.
        if (metaResult != null && metaResult.getMetaInfo().isLocalMetaInfo()) {
            mMetaInfo = metaResult.getMetaInfo();
        } else if (metaResult != null) {
            // A cached result with the same serial changes nothing. A different serial means the
            // built items came from older data, so everything is cleared and redrawn.
            if (mMetaInfo != null && mMetaInfo.getSerial().equals(metaResult.getMetaInfo().getSerial())) {
                // 同じ情報なので何もしない。
                return;
            }
            mMetaInfo = metaResult.getMetaInfo();
            clearCache();
            invalidate();
            return;
        }
        // メタ情報のリクエストを追加。
        mRoadRegulationLoader.addMetaRequestQueue(param);
    }

    /**
     * Diffs the wanted labels against those shown. For example, with {A,B} shown and {B,C} wanted,
     * A is removed, C is added and {B,C} becomes the shown set; this relies on label equality in
     * `HashSet`.
     */
    private void updateLabelList(List<String> showMeshNameList, NTRoadRegulationCondition condition) {
        mRemoveLabelList.clear();
        mRemoveLabelList.addAll(mShowLabelList);
        mAddLabelList.clear();

        for (String meshName : showMeshNameList) {
            NTRoadRegulationItem item = mRoadRegulationItemCache.get(meshName);
            if (item == null) {
                continue;
            }
            List<RoadRegulationLabel> filtered = createFilteredLabelList(item.getRoadRegulationLabelList(), condition.getDrawFilter());
            mAddLabelList.addAll(filtered);
        }
        // This leaves only the labels no longer wanted in the remove set, and only the labels not
        // yet shown in the add set.
        mRemoveLabelList.removeAll(mAddLabelList);
        mAddLabelList.removeAll(mShowLabelList);

        for (RoadRegulationLabel label : mRemoveLabelList) {
            mImageLabelLayer.removeLabel(label);
        }
        for (RoadRegulationLabel label : mAddLabelList) {
            // New labels take the current clickable state; `setClickable` updates labels that are
            // already shown.
            label.setPinned(mClickable);
            mImageLabelLayer.addLabel(label);
        }

        mShowLabelList.removeAll(mRemoveLabelList);
        mShowLabelList.addAll(mAddLabelList);
    }

    /**
     * Same diff as the labels, one group per cached mesh. The filter is reapplied to every wanted
     * group on each update, so filter changes take effect without re-adding groups.
     */
    private void updateMultiSegmentList(List<String> showMeshNameList, NTRoadRegulationCondition condition) {
        mRemoveMultiSegmentList.clear();
        mRemoveMultiSegmentList.addAll(mShowMultiSegmentList);
        mAddMultiSegmentList.clear();

        for (String meshName : showMeshNameList) {
            NTRoadRegulationItem item = mRoadRegulationItemCache.get(meshName);
            if (item == null) {
                continue;
            }
            applyFilterToMultiSegment(item.getRoadRegulationMultiSegment(), condition.getDrawFilter());
            mAddMultiSegmentList.add(item.getRoadRegulationMultiSegment());
        }
        mRemoveMultiSegmentList.removeAll(mAddMultiSegmentList);
        mAddMultiSegmentList.removeAll(mShowMultiSegmentList);

        for (SegmentGroup multiLine : mRemoveMultiSegmentList) {
            mRoadRegulationLayer.removeGroup(multiLine);
        }
        for (SegmentGroup multiLine : mAddMultiSegmentList) {
            mRoadRegulationLayer.addGroup(multiLine);
        }

        mShowMultiSegmentList.removeAll(mRemoveMultiSegmentList);
        mShowMultiSegmentList.addAll(mAddMultiSegmentList);
    }

    /**
     * With no filter, the source list itself is returned; otherwise a new list holds the labels
     * whose type is in the filter set.
     */
    private List<RoadRegulationLabel> createFilteredLabelList(List<RoadRegulationLabel> source, NTRoadRegulationDrawFilter filter) {
        if (filter == null) {
            // フィルタが存在しない場合は、すべて表示。
            return source;
        }
        List<RoadRegulationLabel> filteredList = new ArrayList<>();
        Set<RestrictionType> types = filter.getRegulationTypes();
        if (types.isEmpty()) {
            // フィルタが空の場合は、何も表示しない。
            return filteredList;
        }

        // フィルタがある場合は、フィルタリングして表示。
        for (RoadRegulationLabel label : source) {
            if (types.contains(label.getRoadRegulationData().getRegulationType())) {
                filteredList.add(label);
            }
        }
        return filteredList;
    }

    /**
     * Sets each segment's visibility instead of removing it. With a non-empty filter, a segment
     * with no type is hidden.
     */
    private void applyFilterToMultiSegment(SegmentGroup group, NTRoadRegulationDrawFilter filter) {
        boolean isShow;
        for (RegulationSegment multiLine : group.getSegments()) {
            isShow = true;
            if (filter != null) {
                Set<RestrictionType> types = filter.getRegulationTypes();
                if (types.isEmpty()) {
                    // フィルタが空の場合は、何も表示しない。
                    isShow = false;
                } else {
                    RestrictionType groupType = multiLine.getRegulationType();
                    if (groupType == null || !types.contains(groupType)) {
                        // フィルタの対象でない場合は、表示しない。
                        isShow = false;
                    }
                }
            }
            multiLine.setVisible(isShow);
        }
    }

    /**
     * 引数のメッシュが、既に作成中なのか判定する. <br>
     *
     * @param meshName 判定するメッシュ
     * @return 判定結果
     */
    private boolean hasCreateMeshData(String meshName) {
        // Linear scan over the pending queue, matched by mesh name with `TextUtils.equals`.
        for (NTRoadRegulationLoadTask task : mCreateTask) {
            if (TextUtils.equals(task.getMeshName(), meshName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * データを作成する。<br>
     *
     * @param requestId キャンセルチェック時のリクエストID参照元
     */
    private void createRoadRegulationItem(long requestId) {
        // Only taking the head needs the lock; the conversion below runs without it, so camera
        // updates are not blocked while features are parsed.
        synchronized (this) {
            if (mCreateTask.isEmpty()) {
                return;
            }
            mCreatingTask = mCreateTask.getFirst();
        }
        // A task from an older generation is dropped without building. Each call handles one task,
        // and the `invalidate` after the job leads to the next being scheduled.
        if (mCreatingTask == null || requestId != mCreatingTask.getRequestId()) {
            // リクエストID不一致で即終了。
            synchronized (this) {
                mCreateTask.remove(mCreatingTask);
            }
            return;
        }

        NTAbstractGeoJsonRoot root = mCreatingTask.getMainInfo().getGeoJsonRoot();
        List<RoadRegulationLabel> labelList = new ArrayList<>();

        List<RegulationSegment> multiLine;
        // One group per mesh collects the segments of every line feature.
        SegmentGroup multiLiens = new SegmentGroup(mMapGLContext);
        for (NTAbstractGeoJsonFeature feature : root.getGeoJsonFeatureList()) {
            if (feature instanceof NTRoadRegulationMultiLineFeature) {
                // ラインは解析する。
                multiLine = createMultiSegmentFromGeoJson((NTRoadRegulationMultiLineFeature) feature);
                multiLiens.addSegments(multiLine);
            } else if (feature instanceof NTRoadRegulationMultiPointFeature) {
                // アイコンはIDを基にピックアップする。
                NTRoadRegulationIconGroup iconGroup = mRoadRegulationCondition.getRoadRegulationIconMap();

                List<RoadRegulationLabel> labels = createLabelListFromGeoJson((NTRoadRegulationMultiPointFeature) feature, iconGroup);
                labelList.addAll(labels);
            }
        }
        NTRoadRegulationItem item = new NTRoadRegulationItem();
        item.addRoadRegulationLabelList(labelList);
        item.setRoadRegulationMultiSegment(multiLiens);

        // The generation is checked again because `clearCache` may have run during the build; a
        // stale item is destroyed instead of cached.
        synchronized (this) {
            // キャッシュに追加する。
            if (mRequestId == requestId) {
                mRoadRegulationItemCache.put(mCreatingTask.getMeshName(), item);
            } else {
                // リクエストが古いため破棄する。
                item.destroy();
            }
            // The task is removed in both cases so it is not built twice.
            mCreateTask.remove(mCreatingTask);
            mCreatingTask = null;
        }
    }

    /**
     * Builds one label per point, dropping any point whose icon cannot be applied.
     */
    private List<RoadRegulationLabel> createLabelListFromGeoJson(NTRoadRegulationMultiPointFeature feature
            , NTRoadRegulationIconGroup iconGroup) {
        List<RoadRegulationLabel> resultList = new ArrayList<>();

        if (iconGroup == null) {
            return resultList;
        }

        List<NTRoadRegulationData> roadRegulationDataList = convertRoadRegulationIconData(feature);

        RoadRegulationLabel label;
        for (NTRoadRegulationData data : roadRegulationDataList) {
            label = createLabelFromIconGroup(data, iconGroup);
            if (label != null) {
                resultList.add(label);
            }
        }
        return resultList;
    }

    private List<NTRoadRegulationData> convertRoadRegulationIconData(NTRoadRegulationMultiPointFeature feature) {
        List<NTRoadRegulationData> resultList = new ArrayList<>();

        NTRoadRegulationProperty propertyData = feature.getRoadRegulationProperty();
        NTMultiPointmGeometry multiPointmGeometry = feature.getMultiPointmGeometry();

        NTRoadRegulationData info;
        // Features without a regulation id are skipped. Otherwise each point gets its own copy of
        // the shared data with its location, so 3 points give 3 data objects.
        if (TextUtils.isEmpty(propertyData.getRegulationId())) {
            // ID無しは無視する。
            return resultList;
        }
        NTRoadRegulationData data = convertPropertyData(feature.getRoadRegulationProperty());

        for (NTGeoLocation location : multiPointmGeometry.getLocationList()) {
            info = new NTRoadRegulationData(data);
            info.setLocation(location);
            resultList.add(info);
        }
        return resultList;
    }

    /**
     * One segment per line string; all of them share the same data object.
     */
    private List<RegulationSegment> createMultiSegmentFromGeoJson(NTRoadRegulationMultiLineFeature feature) {
        List<RegulationSegment> resultList = new ArrayList<>();

        if (TextUtils.isEmpty(feature.getRoadRegulationProperty().getRegulationId())) {
            // ID無しは無視する。
            return resultList;
        }
        NTRoadRegulationData data = convertPropertyData(feature.getRoadRegulationProperty());

        RegulationSegment multiLine;

        for (List<NTGeoLocation> multiLocationList : feature.getMultiLineStringGeometry().getLocationsList()) {
            multiLine = new RegulationSegment(data);
            multiLine.setLocationList(multiLocationList);
            resultList.add(multiLine);
        }
        return resultList;
    }

    private NTRoadRegulationData convertPropertyData(NTRoadRegulationProperty propertyData) {
        // The regulation id must be decimal integer text, since `Integer.parseInt` throws
        // `NumberFormatException` otherwise; the other fields are kept as strings.
        RestrictionType type = RestrictionType.fromCode(Integer.parseInt(propertyData.getRegulationId()));
        String regulationName = propertyData.getRegulationName();
        String carType = propertyData.getCarType();
        String height = propertyData.getHeignt();
        String width = propertyData.getWidth();
        String weight = propertyData.getWeight();
        String length = propertyData.getLength();
        String maxLoad = propertyData.getMaxLoad();
        // Date and time ranges become pairs only when present, and stay null otherwise.
        LabelPair dateRange = null;
        if (propertyData.getDateRange() != null) {
            NTRegulationRange range = propertyData.getDateRange();
            dateRange = new LabelPair(range.getStart(), range.getEnd());
        }
        List<String> dayOfWeek = propertyData.getDayOfWeekList();
        NamePair timeRange = null;
        if (propertyData.getTimeRange() != null) {
            NTRegulationRange range = propertyData.getTimeRange();
            timeRange = new NamePair(range.getStart(), range.getEnd());
        }
        NTRoadRegulationData data = new NTRoadRegulationData();
        data.setRoadRegulationType(type);
        data.setRegulationName(regulationName);
        data.setCarType(carType);
        data.setHeight(height);
        data.setWidth(width);
        data.setWeight(weight);
        data.setLength(length);
        data.setMaxLoad(maxLoad);
        data.setDateRange(dateRange);
        data.setDayOfWeekList(dayOfWeek);
        data.setTimeRange(timeRange);
        return data;
    }

    private RoadRegulationLabel createLabelFromIconGroup(NTRoadRegulationData data, NTRoadRegulationIconGroup iconGroup) {
        // Reads the mesh name from `mCreatingTask`, so this is only valid during a build on the
        // builder thread.
        RoadRegulationLabel label = new RoadRegulationLabel(mMapGLContext, mCreatingTask.getMeshName(), data);
        // ラベル画像をセット。
        int dpi = mMapGLContext.getResources().getDisplayMetrics().densityDpi;
        boolean result = iconGroup.applyToLabelImage(data, label, dpi);
        if (result == false) {
            return null;
        }
        // クリックリスナーをセット。
        label.setClickListener(this);
        // The icon scale is used for both offset components; `applyIconScale` later updates the
        // cached labels the same way.
        label.setRoadOffset(new PointF(mRoadRegulationCondition.getIconScale(), mRoadRegulationCondition.getIconScale()));
        return label;
    }

    /**
     * 日付更新の受信を開始する.<br>
     */
    private synchronized void startUpdate() {
        // Stopping first prevents the receiver from being registered twice.
        stopUpdate();

        if (mRoadRegulationCondition == null) {
            return;
        }
        // データの更新情報を取得するためのリスナーをセットする。
        mMapGLContext.addGestureListener(mDateChangedReceiver, TimerAction.ACTION_UPDATE_TIMER_INTERVAL_DATE);
        // This flag also makes each new generation capture the current time as its request date.
        mIsUpdating = true;
    }

    /**
     * 日付更新の受信を停止する.
     */
    private synchronized void stopUpdate() {
        if (mIsUpdating) {
            mMapGLContext.removeGestureListener(mDateChangedReceiver);
            mIsUpdating = false;
        }
    }

    /**
     * Removes pending tasks for meshes that are no longer visible, using the iterator so removal
     * during iteration is allowed.
     */
    private void checkCreateList(List<String> requestMeshList) {
        Iterator<NTRoadRegulationLoadTask> iterator = mCreateTask.iterator();
        NTRoadRegulationLoadTask task;
        while (iterator.hasNext()) {
            task = iterator.next();
            if (requestMeshList.contains(task.getMeshName()) == false) {
                // 存在しないメッシュの作成要求は削除。
                iterator.remove();
            }
        }
    }

    private void checkItemCache(List<String> requestMeshList) {
        NTRoadRegulationItem item;
        for (String meshName : requestMeshList) {
            // キャッシュ or リクエストを以来する。
            item = mRoadRegulationItemCache.get(meshName);

            // A mesh is requested only when it has neither a cached item nor a pending build task.
            if (item == null && !hasCreateMeshData(meshName)) {
                // キャッシュも存在しなければ、取得リクエストを作成。
                mRoadRegulationRequestMeshSet.add(meshName);
            }
        }
    }

    private void cancelDateUpdateTimer() {
        if (mDateUpdateTimer != null) {
            mDateUpdateTimer.cancel();
            mDateUpdateTimer = null;
        }
    }

    /**
     * Submits at most one job. The job clears the volatile flag and then calls `invalidate`, so
     * the next camera update submits the next task; 3 pending tasks take three such cycles.
     */
    private void tryCreateItem(final long requestId) {
        // After `onDestroy` shuts the executor down, no more jobs are submitted.
        if (!mIsCreatorBussy && !mCreateTask.isEmpty() && !mCreatorExecutor.isShutdown()) {
            mIsCreatorBussy = true;
            mCreatorExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    createRoadRegulationItem(requestId);
                    mIsCreatorBussy = false;
                    invalidate();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Drops all built data; it is rebuilt from the loader on the next valid update.
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void onDestroy() {
        // The receiver is stopped and the cache cleared before the painters are disposed with no
        // `GraphicContext` and the executor is shut down.
        stopUpdate();
        clearCache();
        mPainterHolder.dispose(null);
        mCreatorExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * カメラ更新時に呼ばれるメソッド. <br>
     * 描画内容の更新を行う.
     *
     * @param gl        GL
     * @param mapCamera マップカメラ
     */
    @Override
    public synchronized void updateCamera(GraphicContext gl, RenderContext mapCamera) {
        // Synchronized, so it never runs at the same time as the refresh, start and stop methods.
        updateRoadRegulation(gl, mapCamera);
    }

    /**
     * Updates the offset of every cached label, whether shown or not.
     */
    private synchronized void applyIconScale(float iconScale) {
        Iterator<NTRoadRegulationItem> iterators = mRoadRegulationItemCache.values().iterator();
        NTRoadRegulationItem item;
        Iterator<RoadRegulationLabel> labelIterator;
        RoadRegulationLabel label;
        while (iterators.hasNext()) {
            item = iterators.next();
            labelIterator = item.getRoadRegulationLabelList().iterator();

            while (labelIterator.hasNext()) {
                label = labelIterator.next();
                label.setRoadOffset(new PointF(iconScale, iconScale));
            }
        }
    }

    /**
     * 道路規制ラベルがクリックされた時に呼ばれる.<br>
     *
     * @param label クリックされたラベル
     */
    @Override
    public void onRoadRegulationLabelClick(RoadRegulationLabel label) {
        // Only requests a redraw.
        invalidate();
    }

    /**
     * 道路規制のタッチ判定が有効かを返す.<br>
     *
     * @return タッチ判定が有効な場合は true
     */
    public boolean isClickable() {
        return mClickable;
    }

    /**
     * 道路規制のタッチ判定を可能にする.<br>
     *
     * @param enabled 道路規制のタッチ処理を有効にするかどうか
     */
    public synchronized void setClickable(boolean enabled) {
        // Returns early when the value is unchanged, so the shown labels are not walked.
        if (mClickable == enabled) {
            // 値の変更がない場合は無視。
            return;
        }
        mClickable = enabled;

        // 各ラベルのPinnedを変更する。
        for (RoadRegulationLabel label : mShowLabelList) {
            label.setPinned(mClickable);
        }
    }

    /**
     * A non-null listener turns clicking on and null turns it off.
     */
    public synchronized void setOnRoadRegulationClickListener(MapFacade.MapRouteListener listener) {
        if (listener != null) {
            setClickable(true);
        } else {
            setClickable(false);
        }
    }

    private LruCache.LeaveListener<String, NTRoadRegulationItem> createOnLeavedRegulationCacheListener() {
        return new LruCache.LeaveListener<String, NTRoadRegulationItem>() {

            @Override
            public void onLeavedEntry(Map.Entry<String, NTRoadRegulationItem> leavedEntry) {
                // The cache passes the leaving entry; its labels and group are taken off the
                // layers before the item is destroyed.
                NTRoadRegulationItem item = leavedEntry.getValue();
                List<RoadRegulationLabel> labelList = item.getRoadRegulationLabelList();
                SegmentGroup multiSegment = item.getRoadRegulationMultiSegment();

                for (RoadRegulationLabel label : labelList) {
                    mImageLabelLayer.removeLabel(label);
                }
                mRoadRegulationLayer.removeGroup(multiSegment);
                item.destroy();
            }
        };
    }

    /**
     * 表示する道路規制条件を設定する.<br>
     *
     * @param condition 道路規制条件
     */
    public synchronized void setRoadRegulationCondition(NTRoadRegulationCondition condition) {
        // A null condition is ignored, and the current one stays in effect.
        if (condition == null) {
            return;
        }
        // Detaches this manager's listener from the old condition, so that condition no longer
        // triggers refreshes here.
        if (mRoadRegulationCondition != null) {
            mRoadRegulationCondition.setOnRoadRegulationsStatusChangeListener(null);
        }

        mRoadRegulationCondition = condition;
        mRoadRegulationCondition.setOnRoadRegulationsStatusChangeListener(new NTRoadRegulationCondition.NTOnRoadRegulationStatusChangeListener() {
            @Override
            public void onChangeStatus(boolean fromVisibleState) {
                // A visibility-related change rebuilds everything; any other change only updates
                // icon offsets and redraws.
                if (fromVisibleState) {
                    refreshRoadRegulation();
                } else {
                    // アイコンスケールをセット。
                    applyIconScale(mRoadRegulationCondition.getIconScale());
                    invalidate();
                }
            }
        });
        refreshRoadRegulation();
    }

    /**
     * 道路規制表示をリアルタイムで開始する. <br>
     */
    public synchronized void startRoadRegulation() {
        // Stopping first clears the date and the receiver; then real-time mode starts with date
        // updates on.
        stopRoadRegulation();
        mIsRunning = true;
        startUpdate();
        // 表示の更新。
        refreshRoadRegulation();
    }

    /**
     * 道路規制表示を設定した日付で開始する. <br>
     *
     * @param date 表示日付指定用インスタンス
     */
    public synchronized void startRoadRegulation(Date date) {
        stopRoadRegulation();
        mIsRunning = true;
        // The date is copied, so later changes to the caller's object do not affect requests.
        mRequestDate = new Date(date.getTime());
        // `stopRoadRegulation` already turned updates off, so this call is a no-op and
        // `mIsUpdating` stays false, which keeps the fixed date from being overwritten.
        stopUpdate();
        // 表示の更新。
        refreshRoadRegulation();
    }

    /**
     * 道路規制表示を停止する. <br>
     */
    public synchronized void stopRoadRegulation() {
        // Clearing the date and stopping updates returns requests to having no date.
        mIsRunning = false;
        // 日付フィルタをクリアする。
        mRequestDate = null;
        stopUpdate();
        // 表示の更新。
        refreshRoadRegulation();
    }

    /**
     * 道路規制のキャッシュを削除する.<br>
     */
    private synchronized void clearCache() {
        // Resetting the id makes any build in flight discard its result.
        mRequestId = NO_REQUEST_ID;
        mCreateTask.clear();
        cancelDateUpdateTimer();

        // すべての表示アイテムをクリアする。
        clearShowItems();
        // Each item is destroyed before the cache is emptied.
        for (NTRoadRegulationItem item : mRoadRegulationItemCache.values()) {
            item.destroy();
        }
        mRoadRegulationItemCache.clear();
        // Painters are disposed on the next GL update, where a `GraphicContext` is available.
        isRemovePainters = true;
    }

    /**
     * Removes only what is on the layers; the cache and pending tasks are untouched.
     */
    private synchronized void clearShowItems() {
        if (!mShowLabelList.isEmpty()) {
            for (RoadRegulationLabel label : mShowLabelList) {
                mImageLabelLayer.removeLabel(label);
            }
            mShowLabelList.clear();
        }

        if (!mShowMultiSegmentList.isEmpty()) {
            for (SegmentGroup multiLine : mShowMultiSegmentList) {
                mRoadRegulationLayer.removeGroup(multiLine);
            }
            mShowMultiSegmentList.clear();
        }
    }

}
