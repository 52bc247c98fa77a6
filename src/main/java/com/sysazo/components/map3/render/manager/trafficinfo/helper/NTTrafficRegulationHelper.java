/*
 * Builds drawable traffic regulation data for map mesh codes and keeps it in an LRU cache keyed by
 * mesh code. Each update finds visible meshes that are neither cached nor queued. It turns loader
 * cache hits into parse tasks and sends misses to the loader's request queue. One task at a time
 * is handed to a single background thread, which converts the GeoJSON features into line segments
 * and icon labels. The worker posts its result into mCreatedDataMap under the helper's lock and
 * requests a redraw. The next update collects the result, caching items for the current request id
 * and destroying the rest.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.helper;

import android.graphics.PointF;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTTrafficRegulationLoader;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.NTTrafficRegulationKey;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.NTTrafficRegulationMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse.NTTrafficRegulationMultiLineStringFeature;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse.NTTrafficRegulationMultiPointFeature;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.parse.NTTrafficRegulationProperty;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.request.NTTrafficRegulationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.request.NTTrafficRegulationMainRequestResult;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot;
import com.sysazo.components.map3.render.manager.common.type.NTMultiPointmGeometry;
import com.sysazo.components.map3.render.manager.trafficinfo.INTTrafficInfoManager;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationData;
import com.sysazo.components.map3.render.manager.trafficinfo.type.NTTrafficRegulationItem;
import com.sysazo.components.map3.util.LruCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.map.MapLayerController;

import app.traffic.route.SegmentBucketIndex;
import app.traffic.route.TrafficRegulationSegment;

import callout.TrafficTypes;
import callout.TrafficTypes.Direction;
import callout.TrafficTypes.RoadEvent;
import callout.TrafficTypes.RoadGrade;

import map.label.TrafficRegulationLabel;

public class NTTrafficRegulationHelper implements TrafficRegulationLabel.OnTrafficRegulationLabelClickListener {

    /**
     * The cache starts at one entry; update raises the capacity through jumpUpCapacity from the
     * visible mesh count, e.g. 10 meshes times 1.5 gives 15.
     */
    private static final int DEFAULT_CACHE_SIZE = 1;
    private static final float DEFAULT_CACHE_JUMP_UP_SCALE = 1.5f;

    private final MapLayerController mMapGLContext;
    private final INTTrafficInfoManager mTrafficInfoManager;
    private final INTTrafficRegulationLoader mLoader;

    /**
     * Only convertStringDate uses this formatter, and it runs solely on the single create thread,
     * so the formatter is never used by two threads at once.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A single thread means builds run one after another in submission order; tryCreateItem also
     * never submits while one is outstanding.
     */
    private final ExecutorService mCreateExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set when a build is submitted and cleared only after checkCreatedItem collects its result;
     * while it is true, tryCreateItem starts nothing new.
     */
    private boolean mIsCreateBusy;
    /**
     * Written by the worker thread inside synchronized (this) and read and cleared by
     * checkCreatedItem under the same lock, via the synchronized update.
     */
    private Map<NTTrafficRegulationParseTask, NTTrafficRegulationItem> mCreatedDataMap;
    /**
     * FIFO of pending parse tasks; the head stays in the list while it is being built, so
     * hasCreateList still reports its mesh and fetchDataIfNeeded does not request it again.
     */
    private LinkedList<NTTrafficRegulationParseTask> mCreateTaskList;

    private LruCache<String, NTTrafficRegulationItem> mDrawDataCache;

    /**
     * Rebuilt on each fetch; as a set, a mesh code repeated in the visible list leads to only one
     * request.
     */
    private Set<String> mRequestMeshSet;

    public NTTrafficRegulationHelper(MapLayerController context, INTTrafficInfoManager trafficInfoManager, INTTrafficRegulationLoader loader) {
        mMapGLContext = context;
        mTrafficInfoManager = trafficInfoManager;
        mLoader = loader;

        mDrawDataCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        mDrawDataCache.setListener(createOnLeavedCacheListener());
        mRequestMeshSet = new HashSet<>();
        mCreateTaskList = new LinkedList<>();
        mCreatedDataMap = new HashMap<>();
    }

    //===============================================================
    // Public method.
    //===============================================================

    public synchronized void update(long requestId, Date date, TrafficTypes.ClosureFilter closureFilter, List<String> meshCodeList, boolean requestRequired) {
        if (mLoader == null) {
            return;
        }

        // Grows the cache to fit the visible meshes before new items are added, so fresh items do
        // not push each other out.
        mDrawDataCache.jumpUpCapacity((int) (meshCodeList.size() * DEFAULT_CACHE_JUMP_UP_SCALE));

        if (requestRequired) {
            fetchDataIfNeeded(requestId, date, closureFilter, meshCodeList);
        }
        // Results are collected before a new build is tried, because tryCreateItem returns at once
        // while a build is still marked busy.
        checkCreatedItem(requestId);
        tryCreateItem(requestId, meshCodeList);
    }

    /**
     * Recomputes label offsets for every cached item with the same rule createDrawData uses; with
     * route emphasis on, scale 2 and an along-route factor of 1.5 give an offset of (3, 3).
     */
    public synchronized void setIconScale(float scale) {
        for (NTTrafficRegulationItem item : mDrawDataCache.values()) {
            for (TrafficRegulationLabel regulationLabel : item.getRegulationLabelList()) {
                if (mTrafficInfoManager.isAlongRouteEmphasisEnable() && mTrafficInfoManager.hasRouteOnMap()) {
                    boolean isAlong = mTrafficInfoManager.requestCheckAlongRoute(regulationLabel.getLocation());
                    float alongScale = mTrafficInfoManager.calculatedRegulationIconScale(isAlong);
                    regulationLabel.setTrafficOffset(new PointF(scale * alongScale, scale * alongScale));
                } else {
                    regulationLabel.setTrafficOffset(new PointF(scale, scale));
                }
            }
        }
    }

    /**
     * Returns null for a mesh that has not been built yet or has been evicted.
     */
    public synchronized NTTrafficRegulationItem getCacheData(String meshCode) {
        return mDrawDataCache.get(meshCode);
    }

    @Override
    public void onClickRegulationLabel(TrafficRegulationLabel label) {
        mTrafficInfoManager.onRegulationLabelClick(label);
    }

    /**
     * Only the queue and the cache are reset; a build already running still lands in
     * mCreatedDataMap and is collected on a later update, cached or destroyed by its request id.
     */
    public synchronized void clearCache() {
        mCreateTaskList.clear();
        for (NTTrafficRegulationItem item : mDrawDataCache.values()) {
            item.destroy();
        }
        mDrawDataCache.clear();
    }

    //===============================================================
    // Request method.
    //===============================================================

    private void fetchDataIfNeeded(long requestId, Date date, TrafficTypes.ClosureFilter closureFilter, List<String> meshCodeList) {
        // 通信する必要があるデータを取得する。
        mRequestMeshSet.clear();
        // A mesh that is already cached or already waiting as a parse task needs no new fetch.
        for (String meshCode : meshCodeList) {
            if (!mDrawDataCache.containsKey(meshCode) && !hasCreateList(meshCode)) {
                mRequestMeshSet.add(meshCode);
            }
        }

        if (mRequestMeshSet.isEmpty()) {
            return;
        }

        // One key built from the date and closure filter is shared by every mesh request in this
        // call.
        NTTrafficRegulationKey key = new NTTrafficRegulationKey(date, closureFilter);
        for (String meshCode : mRequestMeshSet) {
            final NTTrafficRegulationMainRequestParam requestParam = new NTTrafficRegulationMainRequestParam(meshCode, key);
            final NTTrafficRegulationMainRequestResult cacheData = mLoader.getMainCacheData(requestParam);
            // On a loader cache hit the mesh becomes a parse task tagged with the current request
            // id; on a miss only a loader request is queued, and the mesh can become a task on a
            // later update once the loader cache holds it.
            if (cacheData != null) {
                // キャッシュされていれば生成タスクへ登録して描画要求を行う。
                mTrafficInfoManager.requestUpdateResultDate();

                NTTrafficRegulationMainInfo mainInfo = cacheData.getMainInfo();
                NTTrafficRegulationParseTask parseResolverTask = new NTTrafficRegulationParseTask(requestId, meshCode, mainInfo.getGeoJsonRoot());
                mCreateTaskList.add(parseResolverTask);
                // Asks for a redraw so another pass can start the build for the queued task.
                invalidate();
            } else {
                mLoader.addMainRequestQueue(requestParam);
            }
        }
    }

    //===============================================================
    // Create method.
    //===============================================================

    private void createDrawData(final NTTrafficRegulationParseTask task) {
        // Runs on the create thread without the helper lock; only the final write into
        // mCreatedDataMap is synchronized.
        final Map<RoadEvent, Integer> iconMap = mTrafficInfoManager.getRegulationIconMap();

        NTAbstractGeoJsonRoot geoJsonRoot = task.getGeoJsonRoot();
        List<TrafficRegulationLabel> regulationLabelList = new ArrayList<>();
        SegmentBucketIndex segmentBucketIndex = new SegmentBucketIndex();
        // Features that are neither multi-line-string nor multi-point are ignored.
        for (NTAbstractGeoJsonFeature feature : geoJsonRoot.getGeoJsonFeatureList()) {
            if (feature instanceof NTTrafficRegulationMultiLineStringFeature) {
                NTTrafficRegulationMultiLineStringFeature multiLineStringFeature = (NTTrafficRegulationMultiLineStringFeature) feature;
                NTTrafficRegulationProperty property = multiLineStringFeature.getTrafficRegulationProperty();

                NTTrafficRegulationData data = convertLinePropertyData(property);
                // Each line string in the feature becomes its own segment, and all of them share
                // one data object converted from the feature's properties.
                for (List<NTGeoLocation> locations : multiLineStringFeature.getMultiLineStringGeometry().getLocationsList()) {
                    final TrafficRegulationSegment segment = new TrafficRegulationSegment(mMapGLContext, data);
                    segment.setLocationList(locations);
                    segmentBucketIndex.add(segment);
                }
            } else if (feature instanceof NTTrafficRegulationMultiPointFeature) {
                NTTrafficRegulationMultiPointFeature multiPointFeature = (NTTrafficRegulationMultiPointFeature) feature;
                List<NTTrafficRegulationData> dataList = convertPointPropertyData(multiPointFeature);
                for (NTTrafficRegulationData data : dataList) {
                    RoadEvent iconType = data.getRegulationType();
                    // A point whose event type has no entry in the manager's icon map gets no
                    // label.
                    if (!iconMap.containsKey(iconType)) {
                        continue;
                    }

                    final TrafficRegulationLabel regulationLabel = new TrafficRegulationLabel(mMapGLContext, task.getMesh(), data);
                    regulationLabel.setFloorData(new NTFloorData());
                    regulationLabel.setIconIndex(iconMap.get(iconType));
                    regulationLabel.setClickListener(this);
                    // Same scaling rule as setIconScale, but starting from the manager's base icon
                    // scale instead of a caller-supplied scale.
                    final float baseScale = mTrafficInfoManager.getRegulationIconBaseScale();
                    if (mTrafficInfoManager.isAlongRouteEmphasisEnable() && mTrafficInfoManager.hasRouteOnMap()) {
                        boolean isAlong = mTrafficInfoManager.requestCheckAlongRoute(regulationLabel.getLocation());
                        float alongScale = mTrafficInfoManager.calculatedRegulationIconScale(isAlong);
                        regulationLabel.setTrafficOffset(new PointF(baseScale * alongScale, baseScale * alongScale));
                    } else {
                        regulationLabel.setTrafficOffset(new PointF(baseScale, baseScale));
                    }
                    regulationLabelList.add(regulationLabel);
                }

            }
        }

        // An item is produced even when both collections are empty, so every task handed to this
        // method leaves an entry for checkCreatedItem.
        NTTrafficRegulationItem data = new NTTrafficRegulationItem(regulationLabelList, segmentBucketIndex);
        synchronized (this) {
            mCreatedDataMap.put(task, data);
        }
    }

    /**
     * Caches finished items whose request id matches the current one and destroys those from older
     * requests; either way the task is removed from the queue. Removing a task that
     * checkCreateList has already pruned changes nothing.
     */
    private void checkCreatedItem(long requestId) {
        if (!mIsCreateBusy) return;
        if (mCreatedDataMap.isEmpty()) return;

        // Check already executed tasks.
        for (Map.Entry<NTTrafficRegulationParseTask, NTTrafficRegulationItem> entry : mCreatedDataMap.entrySet()) {
            NTTrafficRegulationParseTask task = entry.getKey();
            NTTrafficRegulationItem selectionItem = entry.getValue();

            if (task.getRequestId() == requestId) {
                if (selectionItem != null) {
                    mDrawDataCache.put(task.getMesh(), selectionItem);
                }
            } else {
                if (selectionItem != null) {
                    selectionItem.destroy();
                }
            }
            mCreateTaskList.remove(task);
        }
        mCreatedDataMap.clear();
        // Clearing the flag here lets the tryCreateItem call in the same update start the next
        // task right away.
        mIsCreateBusy = false;
    }

    /**
     * Prunes stale tasks first, then submits the head of the queue. The in-flight task is never
     * pruned, because pruning only happens when no build is running.
     */
    private void tryCreateItem(long requestId, List<String> meshCodeList) {
        if (mIsCreateBusy) return;
        checkCreateList(requestId, meshCodeList);
        if (mCreateTaskList.isEmpty()) return;

        final NTTrafficRegulationParseTask creatingTask = mCreateTaskList.getFirst();
        // A shut-down executor leaves the flag false, so the task simply waits in the queue.
        if (creatingTask != null && !mCreateExecutor.isShutdown()) {
            mIsCreateBusy = true;
            mCreateExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    createDrawData(creatingTask);
                    // Asks for a redraw once the result is stored, so a following update can
                    // collect it.
                    invalidate();
                }
            });
        }
    }

    /**
     * Keeps only tasks that belong to the current request id and whose mesh is still in the
     * visible list; a task for mesh "A" with request id 4 is dropped when update runs with id 5,
     * even if "A" is still visible.
     */
    private void checkCreateList(long requestId, List<String> meshCodeList) {
        if (mCreateTaskList.isEmpty()) return;

        // Remove mesh code that is not visible.
        Iterator<NTTrafficRegulationParseTask> it = mCreateTaskList.iterator();
        while (it.hasNext()) {
            NTTrafficRegulationParseTask task = it.next();
            if (requestId == task.getRequestId() && meshCodeList.contains(task.getMesh())) {
                // This mesh code is visible.
                continue;
            }
            it.remove();
        }
    }

    /**
     * Linear scan of the queue; TextUtils.equals also matches two null mesh codes.
     */
    private boolean hasCreateList(String meshCode) {
        if (mCreateTaskList.isEmpty()) return false;

        Iterator<NTTrafficRegulationParseTask> iterator = mCreateTaskList.iterator();
        while (iterator.hasNext()) {
            NTTrafficRegulationParseTask task = iterator.next();
            if (TextUtils.equals(task.getMesh(), meshCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Line data carries no location, direction or times; the geometry goes onto each segment
     * instead.
     */
    private NTTrafficRegulationData convertLinePropertyData(NTTrafficRegulationProperty property) {
        final NTTrafficRegulationData.Builder builder = NTTrafficRegulationData.builder();
        builder.priority(property.getPriority());
        builder.regulationType(RoadEvent.fromString(property.getIconName()));
        builder.roadType(RoadGrade.fromCode(property.getRoadType()));
        builder.roadName(property.getRoadName());
        builder.fromName(property.getFromName());
        builder.toName(property.getToName());
        builder.cause(property.getCause());
        builder.regulation(property.getRegulation());
        builder.length(property.getLength());
        builder.regulationId(property.getRegulationId());
        return builder.build();
    }

    /**
     * Produces one data object per point of the feature, each carrying the feature's shared
     * property values and its own location.
     */
    private List<NTTrafficRegulationData> convertPointPropertyData(NTTrafficRegulationMultiPointFeature multiPointFeature) {
        List<NTTrafficRegulationData> dataList = new ArrayList<>();

        NTTrafficRegulationProperty property = multiPointFeature.getTrafficRegulationProperty();
        NTMultiPointmGeometry pointGeometry = multiPointFeature.getMultiPointmGeometry();

        int priority = property.getPriority();
        RoadEvent roadEvent = RoadEvent.fromString(property.getIconName());
        String roadName = property.getRoadName();
        String fromName = property.getFromName();
        String toName = property.getToName();
        String cause = property.getCause();
        String regulation = property.getRegulation();
        String length = property.getLength();
        int regulationId = property.getRegulationId();
        Direction direction = Direction.fromCode(property.getDirectionCode());
        // Parsed once per feature rather than per point; an unparsable or missing time becomes
        // null.
        Date startTime = convertStringDate(property.getStartTime());
        Date endTime = convertStringDate(property.getEndTime());

        List<NTGeoLocation> locationList = pointGeometry.getLocationList();
        for (NTGeoLocation geoLocation : locationList) {
            NTTrafficRegulationData.Builder builder = NTTrafficRegulationData.builder();
            builder.location(geoLocation);
            builder.priority(priority);
            builder.regulationType(roadEvent);
            builder.roadType(RoadGrade.fromCode(property.getRoadType()));
            builder.roadName(roadName);
            builder.fromName(fromName);
            builder.toName(toName);
            builder.cause(cause);
            builder.regulation(regulation);
            builder.length(length);
            builder.regulationId(regulationId);
            builder.direction(direction);
            builder.startTime(startTime);
            builder.endTime(endTime);
            dataList.add(builder.build());
        }
        return dataList;
    }

    /**
     * Expects the "yyyy-MM-dd HH:mm:ss" pattern of mDateFormat; null input and text that fails to
     * parse both yield null.
     */
    private Date convertStringDate(String dateText) {
        if (dateText != null) {
            try {
                return mDateFormat.parse(dateText);
            } catch (ParseException ignore) {
                return null;
            }
        }
        return null;
    }

    //===============================================================
    // General method.
    //===============================================================

    private LruCache.LeaveListener<String, NTTrafficRegulationItem> createOnLeavedCacheListener() {
        // Destroys each item the cache evicts, so an item's labels and segments are released when
        // it leaves the cache.
        return new LruCache.LeaveListener<String, NTTrafficRegulationItem>() {
            @Override
            public void onLeavedEntry(Map.Entry<String, NTTrafficRegulationItem> entry) {
                NTTrafficRegulationItem data = entry.getValue();
                data.destroy();
            }
        };
    }

    /**
     * Only forwards to the manager; the worker thread also calls this after each build, outside
     * the helper lock.
     */
    private void invalidate() {
        mTrafficInfoManager.requestInvalidate();
    }

}
