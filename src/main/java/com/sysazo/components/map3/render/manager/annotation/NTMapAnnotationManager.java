/*
 * Keeps map annotations in step with the meshes the camera needs. Each updateCamera call works out
 * the needed MeshKeys and fetches meta and per-mesh data from the loader. Loaded data goes to a
 * single background executor, which turns it into object data. Back on the render path, at most
 * one mesh's object data per call gets its icon textures built under a time budget. That data is
 * wrapped into an item group, cached in an LRU keyed by MeshKey and added to the note, one-way and
 * mark layers. A request id stamps each round of work so that results from before a clear or
 * refresh are dropped. Key, palette, scale and mode setters either clear the cache or flag it for
 * refresh, and route-along emphasis rescales note labels whose code is in a set taken from the
 * default palette and which lie near the route.
 */
package com.sysazo.components.map3.render.manager.annotation;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;

import map.mark.MarkAnnotationItem;
import annotation.MarkAnnotationLayer;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTMapAnnotationLoader;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationKey;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaInfoDetail;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.request.NTMapAnnotationMetaRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.annotation.tool.NTMapAnnotationItem;
import com.sysazo.components.map3.render.manager.annotation.tool.NTMapAnnotationItemGroup;
import com.sysazo.components.map3.render.manager.annotation.tool.NTMapAnnotationRenderer;
import com.sysazo.components.map3.render.manager.annotation.tool.NTMapAnnotationRendererTask;
import com.sysazo.components.map3.render.manager.annotation.type.NTMapAnnotationObjectsData;
import com.sysazo.components.map3.render.manager.palette.NTPaletteManager;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.util.LruCache;

import animation.Animation;
import animator.MapFacade;
import annotation.AnnotationSet;
import annotation.BitmapAnnotation;
import annotation.IconAnnotation;
import annotation.PlainAnnotation;
import annotation.ScaledAnnotation;
import app.bitmap.TextureSprite2;
import app.eventbus.TimerAction;
import app.layer.LayerKind;
import app.layer.RouteLayer;
import app.map.overlay.MeshKey;
import app.map.overlay.MapViewAdapter;
import app.map.overlay.RenderTimingTracker;
import app.map.MapCamera;
import app.map.MapLayerController;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import callout.TrafficTypes;
import map.annotation.AnnotationItem;
import map.annotation.AnnotationOverlay;
import map.annotation.ClickableAnnotation;
import map.annotation.MarkerAnnotation;
import map.annotation.PoiOverlayLayer;
import navigation.MapPosition;
import navigation.SpriteLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * アノテーションマネージャ.
 */
public class NTMapAnnotationManager extends NTAbstractGLManager
        implements AnnotationItem.ClickListener, AnnotationOverlay.StatusListener {

    /** アノテーションキャッシュサイズの最小値 */
    private final static int DEFAULT_CACHE_SIZE = 1;

    /** リクエストIDなしの値 */
    private final static int NO_REQUEST_ID = -1;

    /** テクスチャ生成に許容する最大時間(ナノ秒) */
    private static final float TEXTURE_CREATE_TIME = 5e6f;

    /** デフォルト最大スケール */
    private static final int DEFAULT_MAX_SCALE = 4;

    /** ズームレベル不明の値 */
    private static final int UNKNOWN_ZOOM_LEVEL = Integer.MIN_VALUE;

    /** アノテーションローダー */
    private INTMapAnnotationLoader mAnnotationLoader;

    /** アノテーションレンダラー */
    private NTMapAnnotationRenderer mAnnotationRenderer;

    /** パレットマネージャ */
    private NTPaletteManager mPaletteManager;

    /** 地図ステータスヘルパー */
    private final MapViewAdapter mMapStatusHelper;

    /** メタデータ */
    private NTMapAnnotationMetaRequestResult mMetaResult;

    /** クリックイベントリスナー */
    private MapFacade.MapItemListener mAnnotationClickListener;

    /** クリックの有無 */
    private boolean mClickable;

    /** 地図の描画優先度 */
    private TrafficTypes.MapTheme mDrawPriority;

    /** リクエストID */
    private long mRequestId;

    /** マーカアノテーションレイヤー */
    private MarkAnnotationLayer mMarkAnnotationLayer;

    /** アノテーションキャッシュ */
    private LruCache<MeshKey, NTMapAnnotationItemGroup> mAnnotationCache;

    /** 削除アノテーションデータ */
    private List<NTMapAnnotationItemGroup> mRemoveCacheItemList = new LinkedList<>();

    /** 追加されるメッシュkey */
    private List<MeshKey> mAddMeshList = new LinkedList<>();

    /** 削除されるメッシュkey */
    private List<MeshKey> mRemoveMeshList = new LinkedList<>();

    /** アノテーション作成処理リスト */
    private LinkedHashSet<NTMapAnnotationRendererTask> mRendererTaskSet = new LinkedHashSet<>();

    /** アノテーションの作成タスクスレッド */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /** 作成アノテーションデータリスト */
    private List<NTMapAnnotationObjectsData> mCreateObjectsDataList = new LinkedList<>();

    /** 表示中のメッシュkeyリスト */
    private List<MeshKey> mShowMeshList = new LinkedList<>();

    /** マーカアノテーションリスト */
    private final Map<MeshKey, LinkedList<MarkAnnotationItem>> mShowMarkAnnotationMap;

    /** 一通アノテーションレイヤー */
    private SpriteLayer mOneWayAnnotationLayer;

    /** 一通アノテーションリスト */
    private final Map<MeshKey, LinkedList<MapPosition>> mShowOneWayAnnotationMap;

    /** 広域アノテーションレイヤー */
    private PoiOverlayLayer mNoteAnnotationLayer;

    /** 広域アノテーションリスト */
    private final Map<MeshKey, LinkedList<AnnotationItem>> mShowNoteAnnotationMap;

    /** ルートハンドラー */
    private RouteLayer mRouteHandler;

    /** アノテーションの作成処理実行中の有無 */
    private volatile boolean mIsBusy;

    /** 破棄済みの有無 */
    private boolean mIsDestroy = false;

    /** アノテーションキー */
    private NTMapAnnotationKey mAnnotationKey;

    /** アノテーションアニメーションの有無 */
    private boolean mAnimationEnabled;

    /** 追加レイヤーカメラ */
    private final MapCamera mUpdateLayerCamera;

    /** 最新のズームレベル */
    private int mLatestZoomLevel;

    /** ローカルモードの有無 */
    private boolean mIsLocalMode;

    /** 最大スケール */
    private int mMaxScale;

    /** パレット更新スタイル */
    private TrafficTypes.StepMode mPaletteRefreshStyle;

    /** 現在描画されているリージョンリスト */
    private Set<NTMapRegion> mDrawingRegionSet;

    /** ルート沿い強調対象の属性 */
    private final Set<TrafficTypes.SignalKind> mAlongRouteEmphasisAttributeSet = new HashSet<>();

    /** ルート沿い強調対象のコードセット */
    private final Set<Long> mAlongRouteEmphasisCodeSet = new HashSet<>();

    /** ルート沿い強調時の表示倍率 */
    private float mAlongRouteEmphasisScale = 1.5f;

    /** ルート沿い強調のコードセットの更新が必要か */
    private boolean mIsNeedAlongRouteEmphasisCodeUpdate;

    /**
     * コンストラクタ.
     *
     * @param controller 地図コントローラ
     * @param annotationLoader アノテーションローダー
     */
    public NTMapAnnotationManager(MapLayerController controller, INTMapAnnotationLoader annotationLoader) {
        super(controller);
        mAnnotationLoader = annotationLoader;
        mPaletteManager = controller.getPaletteManager();
        mAnnotationRenderer = new NTMapAnnotationRenderer();
        // The renderer asks back through this listener for palettes by region. An empty region
        // answers null without querying the palette manager.
        mAnnotationRenderer.setListener(new NTMapAnnotationRenderer.NTMapAnnotationRendererListener() {
            @Override
            public INTNvPalette getCurrentPalette(NTMapRegion region) {
                if (region.isEmpty()) {
                    return null;
                }
                return mPaletteManager.getRegionPalette(region);
            }

            @Override
            public INTNvPalette getDrawPalette(NTMapRegion region) {
                if (region.isEmpty()) {
                    return null;
                }
                return mPaletteManager.getAnnotationPaletteByRegion(region);
            }
        });
        mMapStatusHelper = controller.getViewOptions().getMapViewAdapter();
        // The cache starts with capacity DEFAULT_CACHE_SIZE, which is 1. updateAnnotation then
        // calls jumpUpCapacity with twice the number of needed meshes on each pass.
        mAnnotationCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        // An evicted group is not disposed here. It is queued in mRemoveCacheItemList under the
        // manager lock, because dispose needs a GraphicContext; updateAnnotation disposes the
        // queue on its next pass.
        mAnnotationCache.setListener(new LruCache.LeaveListener<MeshKey, NTMapAnnotationItemGroup>() {
            @Override
            public void onLeavedEntry(Map.Entry<MeshKey, NTMapAnnotationItemGroup> entry) {
                synchronized (NTMapAnnotationManager.this) {
                    mRemoveCacheItemList.add(entry.getValue());
                }
                invalidate();
            }
        });
        // NO_REQUEST_ID means no round of work is active. The first updateAnnotation replaces it
        // with System.nanoTime().
        setRequestId(NO_REQUEST_ID);
        // mClickable is still false at this point, so this call returns at its equality check.
        // That early return is what lets it run before the show maps below are assigned.
        setClickable(false);
        // These are synchronized wrappers. setAnnotationAnimationEnabled is not a synchronized
        // method, so it iterates the note map while holding the map's own lock instead of the
        // manager's.
        mShowMarkAnnotationMap = Collections.synchronizedMap(new HashMap<MeshKey, LinkedList<MarkAnnotationItem>>());
        mShowOneWayAnnotationMap = Collections.synchronizedMap(new HashMap<MeshKey, LinkedList<MapPosition>>());
        mShowNoteAnnotationMap = Collections.synchronizedMap(new HashMap<MeshKey, LinkedList<AnnotationItem>>());
        // This separate camera decides the mesh scale and zoom passed into every renderer task.
        // When the view scale exceeds mMaxScale, it also decides which meshes are needed.
        mUpdateLayerCamera = new MapCamera();
        mAnnotationKey = NTMapAnnotationKey.createDefaultKey();
        // UNKNOWN_ZOOM_LEVEL never equals a real tile level, so the first updateAnnotation always
        // takes the branch that sets up mUpdateLayerCamera.
        mLatestZoomLevel = UNKNOWN_ZOOM_LEVEL;
        mIsBusy = false;
        mIsLocalMode = false;
        mMaxScale = DEFAULT_MAX_SCALE;
        mPaletteRefreshStyle = TrafficTypes.StepMode.ALL_CLEAR;
        mDrawingRegionSet = new HashSet<>();
    }

    /**
     * リクエストIDを保持.
     *
     * @param requestId リクエストID
     */
    private synchronized void setRequestId(long requestId) {
        // This setter is synchronized so the write pairs with the executor task, which compares
        // result ids with mRequestId while holding the same monitor.
        mRequestId = requestId;
    }

    @Override
    public void init() {
        // The layer fields stay null until init runs, and the add and remove code dereferences
        // them directly. init must therefore come before any updateCamera, clearShowItems or
        // clearCache call.
        mRouteHandler = mMapGLContext.getRouteLayer();
        mNoteAnnotationLayer = getGLLayerHelper().getPoiOverlayLayer();
        mOneWayAnnotationLayer = getGLLayerHelper().getSpriteLayer();
        mMarkAnnotationLayer = getGLLayerHelper().getMarkAnnotationLayer();
    }

    /**
     * 文字サイズの比率を変更.
     *
     * @param ratio 変更値
     */
    public void changeStringRatio(float ratio) {
        // A zero or negative ratio is ignored. A valid ratio changes how text is sized, so every
        // cached group and pending item is discarded and rebuilt from the loader.
        if (ratio <= 0.0f) {
            return;
        }
        mAnnotationRenderer.changeStringRatio(ratio);
        clearCache();
        invalidate();
    }

    /**
     * 外部から読み込んだ文字のタイプフェイスをセット.
     *
     * @param typeface タイプフェイス
     */
    public void setExternalCharTypeface(Typeface typeface) {
        // This only forwards the typeface to the renderer; no cache is cleared here, unlike
        // changeStringRatio.
        mAnnotationRenderer.setExternalCharTypeface(typeface);
    }

    /**
     * 作成されたアノテーションデータをチェック
     *
     * @param updateMeshList 更新メッシュリスト
     */
    private void checkCreateList(List<MeshKey> updateMeshList) {
        // Pending object data for meshes outside the current needed list is dropped.
        // removeCreateData queues any textures already built for that data, so they are disposed
        // with the removal queue.
        Iterator<NTMapAnnotationObjectsData> iterator = mCreateObjectsDataList.iterator();
        while (iterator.hasNext()) {
            NTMapAnnotationObjectsData data = iterator.next();
            if (!updateMeshList.contains(data.getMeshPaletteLevel())) {
                iterator.remove();
                removeCreateData(data);
            }
        }
    }

    /**
     * キャッシュされているメッシュをチェック.<br>
     * 表示されているものは消さないようにする.
     *
     * @param meshList メッシュリスト
     */
    private void checkMeshCache(List<MeshKey> meshList) {
        // Keys are collected first and removed afterwards, so the cache is not modified while its
        // entry set is being iterated. Only groups that are flagged for refresh and outside the
        // needed list go. A flagged group that is still needed stays cached and shown until
        // replacement data arrives.
        List<MeshKey> removeMeshList = new ArrayList<>();
        for (Map.Entry<MeshKey, NTMapAnnotationItemGroup> entry : mAnnotationCache.entrySet()) {
            if (!meshList.contains(entry.getKey()) && entry.getValue().isRefresh()) {
                removeMeshList.add(entry.getKey());
            }
        }
        for (MeshKey deleteMeshPaletteLevel : removeMeshList) {
            removeAnnotationItem(deleteMeshPaletteLevel);
        }
    }

    /**
     * 作成アノテーションデータリストをクリア.
     */
    private void clearCreateDataList() {
        // Each pending entry goes through removeCreateData before the list is emptied, so the
        // sprites already built for it reach the disposal queue.
        for (NTMapAnnotationObjectsData data : mCreateObjectsDataList) {
            removeCreateData(data);
        }
        mCreateObjectsDataList.clear();
    }

    /**
     * レイヤーに追加したデータをクリア.
     */
    private synchronized void clearShowItems() {
        // Every shown mesh is detached from all three layers, but the cache is left intact. The
        // next updateLayer sees mShowMeshList empty and adds every needed cached group back.
        if (!mShowMeshList.isEmpty()) {
            for (MeshKey meshPaletteLevel : mShowMeshList) {
                if (mShowNoteAnnotationMap.containsKey(meshPaletteLevel)) {
                    mNoteAnnotationLayer.removeItems(mShowNoteAnnotationMap.get(meshPaletteLevel));
                    mShowNoteAnnotationMap.remove(meshPaletteLevel);
                }
                if (mShowOneWayAnnotationMap.containsKey(meshPaletteLevel)) {
                    mOneWayAnnotationLayer.removeMarkers(mShowOneWayAnnotationMap.get(meshPaletteLevel));
                    mShowOneWayAnnotationMap.remove(meshPaletteLevel);
                }
                if (mShowMarkAnnotationMap.containsKey(meshPaletteLevel)) {
                    mMarkAnnotationLayer.removeMarks(mShowMarkAnnotationMap.get(meshPaletteLevel));
                    mShowMarkAnnotationMap.remove(meshPaletteLevel);
                }
            }
            mShowMeshList.clear();
        }
    }

    /**
     * アノテーションを一つ作成.
     *
     * @param gl GL10
     */
    private void createItem(GraphicContext gl) {
        // At most one mesh is built per call. The first pending entry chooses the mesh key, and
        // every pending entry with that key becomes one item in a single new group.
        if (mCreateObjectsDataList.isEmpty()) {
            return;
        }

        MeshKey meshPaletteLevel = mCreateObjectsDataList.get(0).getMeshPaletteLevel();
        // If a group is already cached for this key, for example one flagged for refresh, it is
        // removed and queued for disposal, and the call ends. The pending data stays queued, and
        // the new group is built on a later call.
        if (mAnnotationCache.containsKey(meshPaletteLevel)) {
            removeAnnotationItem(meshPaletteLevel);
            return;
        }
        NTMapAnnotationItemGroup mapItems = new NTMapAnnotationItemGroup();
        // The first pass only builds textures. The call returns early and leaves the data queued
        // if an entry's request id is stale, in which case that entry is discarded, or if the time
        // budget runs out. Because of this, a group is only cached once all of its textures exist.
        Iterator<NTMapAnnotationObjectsData> iterator = mCreateObjectsDataList.iterator();
        while (iterator.hasNext()) {
            NTMapAnnotationObjectsData data = iterator.next();
            // A null entry is removed and the call ends; the remaining data is tried again on the
            // next call.
            if (data == null) {
                iterator.remove();
                return;
            }
            if (!meshPaletteLevel.equals(data.getMeshPaletteLevel())) {
                continue;
            }
            if (mRequestId != data.getRequestId()) {
                iterator.remove();
                removeCreateData(data);
                return;
            }

            // createNoteTexture skips icons that already have a sprite, so a retry after a timeout
            // continues from where it stopped.
            if (!createNoteTexture(gl, data.getAnnotationObjects().getNoteList())) {
                return;
            }
        }
        // The second pass runs only once every entry for this key has textures. It converts those
        // entries into items and removes them from the pending list.
        iterator = mCreateObjectsDataList.iterator();
        while (iterator.hasNext()) {
            NTMapAnnotationObjectsData data = iterator.next();
            if (!meshPaletteLevel.equals(data.getMeshPaletteLevel())) {
                continue;
            }

            // Each pending entry becomes one item stored under that entry's region, so one mesh
            // group can hold items for several regions.
            NTMapAnnotationItem item = new NTMapAnnotationItem();
            item.addNoteLabelList(createNoteAnnotation(data.getMeshPaletteLevel(),
                    data.getAnnotationObjects().getNoteList()));
            item.addOneWayItemList(createOneWayAnnotation(data.getAnnotationObjects().getOneWayList()));
            item.addMarkItemList(createMarkAnnotation(data.getAnnotationObjects().getMarkList()));
            mapItems.addAnnotationItem(data.getRegion(), item);

            iterator.remove();
        }
        // This put may evict the least recently used group, and the cache listener then queues
        // that group for disposal.
        mAnnotationCache.put(meshPaletteLevel, mapItems);

        // Each built group records one ANNOTATION step with the timing tracker. updateAnnotation
        // sets the tracker's threshold and weight for that type on every pass.
        mMapGLContext.getViewOptions().getTimingTracker().recordStep(RenderTimingTracker.TrackType.ANNOTATION);
    }

    /**
     * マークアノテーションの作成.
     *
     * @param markList マークアノテーションリスト
     */
    private List<MarkAnnotationItem> createMarkAnnotation(List<BitmapAnnotation> markList) {
        // A new list is always returned, empty when markList is null or empty. Each bitmap
        // annotation is wrapped one to one.
        List<MarkAnnotationItem> markAnnotationItems = new LinkedList<>();
        if (markList != null && !markList.isEmpty()) {
            for (BitmapAnnotation mark : markList) {
                markAnnotationItems.add(new MarkAnnotationItem(mark));
            }
        }
        return markAnnotationItems;
    }

    /**
     * 広域アノテーションの作成.
     *
     * @param meshPaletteLevel メッシュpaletteKey
     * @param noteList 広域アノテーションリスト
     */
    private List<AnnotationItem> createNoteAnnotation(MeshKey meshPaletteLevel,
                                                      List<AnnotationSet> noteList) {
        // Each annotation set yields its icon markers as MarkerAnnotation items first, then its
        // scaled annotations as ClickableAnnotation items. Both kinds report clicks to this
        // manager and get the route-along emphasis scale applied.
        List<AnnotationItem> noteLabelList = new LinkedList<>();
        if (noteList == null || noteList.isEmpty()) {
            return noteLabelList;
        }
        for (AnnotationSet annotationSet : noteList) {
            List<IconAnnotation> iconAnnotations = annotationSet.getMarkers();
            if (iconAnnotations != null && !iconAnnotations.isEmpty()) {
                for (IconAnnotation iconAnnotation : iconAnnotations) {
                    MarkerAnnotation markerAnnotation = new MarkerAnnotation(mMapGLContext, meshPaletteLevel,
                            annotationSet.getName(), iconAnnotation);
                    markerAnnotation.setClickListener(this);
                    markerAnnotation.setStatusListener(this);
                    // With animation on, markers start pending. updateLayer sets the pending flag
                    // again on every label when the group is shown.
                    if (mAnimationEnabled) {
                        markerAnnotation.setStartPending(true);
                    }
                    // The sprite moves from the icon annotation to the marker, and the icon's
                    // reference is cleared. A later removeCreateData on the same data therefore no
                    // longer finds that sprite.
                    markerAnnotation.setIcon(iconAnnotation.getIcon());
                    iconAnnotation.setIcon(null);
                    applyAlongRouteEmphasisToNoteLabel(markerAnnotation);
                    noteLabelList.add(markerAnnotation);
                }
            }
            List<ScaledAnnotation> annotations = annotationSet.getAnnotations();
            if (annotations != null && !annotations.isEmpty()) {
                for (ScaledAnnotation annotation : annotations) {
                    ClickableAnnotation clickableAnnotation = new ClickableAnnotation(mMapGLContext, meshPaletteLevel,
                            annotationSet.getName(), annotation);
                    clickableAnnotation.setClickListener(this);
                    applyAlongRouteEmphasisToNoteLabel(clickableAnnotation);
                    noteLabelList.add(clickableAnnotation);
                }
            }
        }
        return noteLabelList;
    }

    /**
     * 広域アノテーションのテクスチャ作成.
     *
     * @param gl GL10
     * @param noteList 広域アノテーションリスト
     */
    private boolean createNoteTexture(GraphicContext gl, List<AnnotationSet> noteList) {
        // The elapsed time is checked against TEXTURE_CREATE_TIME, 5e6 ns or 5 ms, before each
        // annotation set. On overrun the method invalidates and returns false, so createItem stops
        // and resumes on a later call. Because the check is made per set, a single set is always
        // finished once it has started.
        final long startTime = System.nanoTime();
        for (AnnotationSet annotationSet : noteList) {
            if ((System.nanoTime() - startTime) > TEXTURE_CREATE_TIME) {
                invalidate();
                return false;
            }
            List<IconAnnotation> icons = annotationSet.getMarkers();
            if (icons == null || icons.isEmpty()) {
                continue;
            }
            for (IconAnnotation icon : icons) {
                // Icons that already hold a sprite are skipped, so a call repeated after a timeout
                // does not rebuild them.
                if (icon.getIcon() != null) {
                    continue;
                }
                // Each bitmap is uploaded as a sprite with the GraphicContext, the icon's bitmap
                // is recycled, and the sprite is stored in its place. Needing the GraphicContext
                // is why this step runs on the update path and not in the executor task.
                TextureSprite2 sprite = new TextureSprite2(gl, icon.getBitmap());
                icon.recycle();
                icon.setIcon(sprite);
            }
        }
        return true;
    }

    /**
     * 一通アノテーションの作成.
     *
     * @param oneWayList 一通アノテーションリスト
     */
    private List<MapPosition> createOneWayAnnotation(List<PlainAnnotation> oneWayList) {
        // A new list is always returned, empty on null or empty input. Each plain annotation
        // becomes one MapPosition.
        List<MapPosition> oneWayItems = new LinkedList<>();
        if (oneWayList == null || oneWayList.isEmpty()) {
            return oneWayItems;
        }
        for (PlainAnnotation oneway : oneWayList) {
            oneWayItems.add(new MapPosition(oneway));
        }
        return oneWayItems;
    }

    /**
     * メタリクエスト制御.
     */
    private void fetchMetaRequestIfNeeded() {
        // This runs on every update. It acts only when no meta result is held yet, or when the
        // loader reports that the held meta is not latest for the current key. The first fetch
        // uses the two-argument param; a re-fetch passes true as a third argument.
        if (mMetaResult == null || !mAnnotationLoader.isLatestMeta(mAnnotationKey, mMetaResult.getMetaInfoGroup())) {
            NTMapAnnotationMetaRequestParam requestParam;
            if (mMetaResult == null) {
                requestParam = new NTMapAnnotationMetaRequestParam(mAnnotationKey, mIsLocalMode);
            } else {
                requestParam = new NTMapAnnotationMetaRequestParam(mAnnotationKey, mIsLocalMode, true);
            }
            // Cached meta is adopted when none is held, when its key differs from the held key, or
            // when the held meta is still not latest. Adopting it marks every cached group for
            // refresh, and refreshCache also resets the request id.
            NTMapAnnotationMetaRequestResult result = mAnnotationLoader.getMetaCacheData(requestParam);
            if (result != null) {
                if (mMetaResult == null
                        || !mMetaResult.getRequestParam().getKey().equals(result.getRequestParam().getKey())
                        || !mAnnotationLoader.isLatestMeta(requestParam.getKey(), mMetaResult.getMetaInfoGroup())) {
                    mMetaResult = result;
                    mMapGLContext.removeMapListener(TimerAction.ACTION_COPYRIGHT_REFRESH);
                    refreshCache();
                    invalidate();
                }
            } else {
                // If the meta is not cached yet, a request is queued with the loader, and the
                // check repeats on later updates until the data appears.
                mAnnotationLoader.addMetaRequestQueue(requestParam);
            }
        }
    }

    /**
     * 指定のmeshがリクエスト対象に含まれるか
     * キャッシュやレンダラーに追加されていない、指定のmeshの有無をチェック
     *
     * @param meshPaletteLevel 指定MESH
     * @return アノテーションメッシュリストにあるかどうか
     */
    private boolean hasCreateList(MeshKey meshPaletteLevel) {
        // Only pending data carrying the current request id counts. Stale entries for the key do
        // not, so that mesh is requested again.
        for (NTMapAnnotationObjectsData data : mCreateObjectsDataList) {
            if (data.getMeshPaletteLevel().equals(meshPaletteLevel)) {
                if (mRequestId == data.getRequestId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定のmeshの有効なキャッシュがあるか.
     *
     * @param meshPaletteLevel 指定MESH
     * @return 更新対象でないキャッシュがあるかどうか
     */
    private boolean hasMeshCache(MeshKey meshPaletteLevel) {
        // A group flagged for refresh counts as missing. updateLayer then re-requests its mesh
        // while the old group stays displayed.
        NTMapAnnotationItemGroup itemParam = mAnnotationCache.get(meshPaletteLevel);
        if (itemParam == null) {
            return false;
        } else {
            return !itemParam.isRefresh();
        }
    }

    @Override
    public synchronized void onDestroy() {
        // Once mIsDestroy is set, later updateAnnotation calls return at once. After shutdown,
        // tryCreateAnnotationObjectsData starts no new task, but a task already running finishes.
        mIsDestroy = true;
        mIsBusy = false;
        clearCache();
        mAnnotationRenderer.destroy();
        mUpdateLayerCamera.destroy();
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDrawStart(Animation animator) {
        // The animator's camera is applied to the view adapter before drawing starts;
        // getAnnotationCopyright later converts zoom levels through the same adapter.
        mMapStatusHelper.applyCamera(animator);
    }

    @Override
    public void onUnload() {
        // clearCache puts every cached group into the removal queue, and the queue is then emptied
        // without calling dispose on those groups.
        clearCache();
        mRemoveCacheItemList.clear();
        super.onUnload();
    }

    @Override
    public synchronized void onPause() {
        // Everything is cleared here, so the next updateAnnotation starts a new request round and
        // rebuilds the needed meshes.
        clearCache();
        super.onPause();
    }

    @Override
    public synchronized void onStop() {
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void updateCamera(GraphicContext graphicContext, RenderContext renderContext) {
        // The whole update runs under the manager lock, which orders it against the synchronized
        // setters and against the executor task's hand-off of results.
        updateAnnotation(graphicContext, renderContext);
    }

    /**
     * アノテーションの位置を更新.
     *
     * @param graphicContext GL10
     * @param renderContext レンダリングコンテキスト
     */
    private void updateAnnotation(GraphicContext graphicContext, RenderContext renderContext) {
        if (mIsDestroy) {
            return;
        }

        // A new round starts with an id taken from System.nanoTime(). The executor task,
        // createItem and hasCreateList all ignore data stamped with an older id.
        if (mRequestId == NO_REQUEST_ID) {
            setRequestId(System.nanoTime());
        }

        // The code set is rebuilt here rather than in the setter, so the rebuild can wait until
        // the default palette is available.
        updateAlongRouteEmphasisCodeIfNeeded();

        fetchMetaRequestIfNeeded();

        // fetchMetaRequestIfNeeded may have reset the id through refreshCache. In that case this
        // pass stops here, and the next call starts a new round.
        if (mRequestId == NO_REQUEST_ID) {
            return;
        }

        String[] meshPaletteLevels = null;
        NTNvCamera nvCamera = renderContext.getCamera();
        // viewTileLevel is the truncated tile zoom and becomes part of every MeshKey, so the same
        // mesh at another tile level is a separate cache entry.
        int viewTileLevel = (int) nvCamera.getTileZoomLevel();
        int viewScaleIndex = ((app.map.MapContext) renderContext).getMapViewAdapter().toScaleIndex(nvCamera.getTileZoomLevel());
        // The layer camera is reset only when the tile level changes or when the view scale index
        // exceeds mMaxScale. For example, with mMaxScale 2 and a view index of 3, the camera is
        // set to scale 2, and the needed meshes come from its own draw rectangle rather than from
        // the render context.
        if (mLatestZoomLevel != viewTileLevel || mMaxScale < viewScaleIndex) {
            mLatestZoomLevel = viewTileLevel;
            mUpdateLayerCamera.set(nvCamera);
            if (mMaxScale < viewScaleIndex) {
                mUpdateLayerCamera.setScaleInfoByTileZoomLevel(mLatestZoomLevel, mMaxScale);
                meshPaletteLevels = mUpdateLayerCamera.calcDrawRectMeshArray();
            } else {
                mUpdateLayerCamera.setScaleInfoByTileZoomLevel(mLatestZoomLevel, viewScaleIndex);
                meshPaletteLevels = renderContext.getMeshIds();
            }
        } else {
            // At the same tile level and within the cap, the render context's mesh ids are used,
            // and the layer camera keeps the scale from its last reset.
            meshPaletteLevels = renderContext.getMeshIds();
        }

        if (meshPaletteLevels == null || meshPaletteLevels.length == 0) {
            return;
        }
        // Null mesh ids are skipped, and every remaining id is paired with viewTileLevel to form a
        // MeshKey.
        List<MeshKey> updateMeshPaletteLevelList = new LinkedList<>();
        for (String meshPaletteLevel : meshPaletteLevels) {
            if (meshPaletteLevel != null) {
                updateMeshPaletteLevelList.add(new MeshKey(meshPaletteLevel, viewTileLevel));
            }
        }

        // If no key remains, the pass ends. Otherwise the cache capacity is then set from this
        // count; for example, 9 keys give 18 entries.
        if (updateMeshPaletteLevelList.isEmpty()) {
            return;
        }

        // アノテーションキャッシュの容量を、更新キーの2倍のサイズに設定
        mAnnotationCache.jumpUpCapacity(updateMeshPaletteLevelList.size() * 2);

        // 作成リスト・キャッシュをチェックし、不要なものを削除
        checkCreateList(updateMeshPaletteLevelList);
        // This runs after checkCreateList and removes refresh-flagged groups for meshes that are
        // not needed now, queuing them for disposal.
        checkMeshCache(updateMeshPaletteLevelList);

        // アノテーションリスト、アノテーションキャッシュの削除
        if (!mRemoveCacheItemList.isEmpty()) {
            // Queued groups are disposed here because dispose needs the GraphicContext. The queue
            // is fed by evictions, clears, refreshes and discarded pending data.
            for (NTMapAnnotationItemGroup removeItem : mRemoveCacheItemList) {
                removeItem.dispose(graphicContext);
            }
            mRemoveCacheItemList.clear();
        }

        // アノテーションを一個作成
        tryCreateItem(graphicContext);

        // 描画メッシュの更新・待機上のメッシュを取得
        Set<MeshKey> waitMeshPaletteLevelSet = new LinkedHashSet<>();
        // waitMeshPaletteLevelSet collects the needed meshes that have neither a valid cached
        // group nor current pending data; the request loop below uses it.
        updateLayer(updateMeshPaletteLevelList, waitMeshPaletteLevelSet);

        // 処理時間の閾値、ウェイトを更新
        ((app.map.MapContext) renderContext).getTimingTracker().setThreshold(RenderTimingTracker.TrackType.ANNOTATION, updateMeshPaletteLevelList.size());
        // The weight is the share of needed meshes with a valid cache, and the threshold is the
        // needed count. For example, 6 cached out of 9 gives a threshold of 9 and a weight of
        // about 0.667.
        int cacheCount = 0;
        for (MeshKey meshPaletteLevel : updateMeshPaletteLevelList) {
            if (hasMeshCache(meshPaletteLevel)) {
                cacheCount++;
            }
        }
        float weight = (float) cacheCount / updateMeshPaletteLevelList.size();
        ((app.map.MapContext) renderContext).getTimingTracker().setWeight(RenderTimingTracker.TrackType.ANNOTATION, weight);

        // アノテーションデータリクエスト
        if (mMetaResult != null) {
            // Scale and zoom come from the layer camera, so the mMaxScale cap reaches every task
            // created in this loop. Requests wait until meta is held.
            int scale = mUpdateLayerCamera.getMeshScale();
            float renderScale = mUpdateLayerCamera.getMeshZoom();
            for (MeshKey waitMeshPaletteLevel : waitMeshPaletteLevelSet) {
                // Meshes already queued here or held by the renderer are skipped, so each mesh has
                // at most one renderer task at a time.
                if (isWaitingRenderer(waitMeshPaletteLevel)) {
                    continue;
                }
                NTMapAnnotationMainRequestParam requestParam = new NTMapAnnotationMainRequestParam(
                        waitMeshPaletteLevel.getMeshId(), mAnnotationKey, mIsLocalMode, mDrawPriority);
                NTMapAnnotationMainRequestResult result = mAnnotationLoader.getMainCacheData(requestParam);
                // Cached main data becomes a renderer task. Otherwise the request is queued with
                // the loader, and the mesh stays in the wait set on later passes until data
                // arrives.
                if (result != null) {
                    mMapGLContext.removeMapListener(TimerAction.ACTION_COPYRIGHT_REFRESH);
                    mRendererTaskSet.add(new NTMapAnnotationRendererTask(waitMeshPaletteLevel, result,
                            scale, renderScale));
                } else {
                    mAnnotationLoader.addMainRequestQueue(requestParam);
                }
            }
        }

        // アノテーション作成タスク開始
        tryCreateAnnotationObjectsData();
    }

    /**
     * リクエスト対象のpaletteKeyが指定のmeshに含まれるか.
     * レンダラーのタスクリストにあるか、指定のpaletteKeyの有無をチェック
     *
     * @param meshPaletteLevel 指定MESH
     * @return アノテーションメッシュリストにあるかどうか
     */
    private boolean isWaitingRenderer(MeshKey meshPaletteLevel) {
        // Both places are checked because a task moves from mRendererTaskSet into the renderer
        // when tryCreateAnnotationObjectsData starts it.
        for (NTMapAnnotationRendererTask task : mRendererTaskSet) {
            if (task.getMeshPaletteLevel().equals(meshPaletteLevel)) {
                return true;
            }
        }
        if (mAnnotationRenderer.isWaitingRendererTask(meshPaletteLevel)) {
            return true;
        }
        return false;
    }

    /**
     * 表示するアノテーションをレイヤーに追加・削除し、リクエスト待ちのメッシュを集める.
     *
     * @param updateMeshPaletteLevelList 更新するメッシュ
     * @param waitMeshPaletteLevelSet メッシュリクエスト待ちのコレクション
     */
    private void updateLayer(List<MeshKey> updateMeshPaletteLevelList, Set<MeshKey> waitMeshPaletteLevelSet) {
        // 削除・追加アノテーションメッシュの取得
        mRemoveMeshList.clear();
        // The remove list starts as everything shown. The add list is every needed mesh with a
        // cached group, including refresh-flagged groups, so a stale group stays visible until it
        // is replaced.
        mRemoveMeshList.addAll(mShowMeshList);
        mAddMeshList.clear();
        for (MeshKey meshPaletteLevel : updateMeshPaletteLevelList) {
            if (mAnnotationCache.containsKey(meshPaletteLevel)) {
                mAddMeshList.add(meshPaletteLevel);
            }
            if (!hasMeshCache(meshPaletteLevel) && !hasCreateList(meshPaletteLevel)) {
                waitMeshPaletteLevelSet.add(meshPaletteLevel);
            }
        }
        // For example, with shown {A,B}, needed {B,C} and cached {B,C}: add becomes {B,C} minus
        // shown, which is {C}, and remove becomes {A,B} minus {B,C}, which is {A}.
        mRemoveMeshList.removeAll(mAddMeshList);
        mRemoveMeshList.removeAll(updateMeshPaletteLevelList);
        mAddMeshList.removeAll(mShowMeshList);

        // Removed meshes are detached from all three layers, but their groups stay in the cache
        // for reuse.
        for (MeshKey removeMeshPaletteLevel : mRemoveMeshList) {
            // 削除アノテーションメッシュを、リストから削除
            if (mShowNoteAnnotationMap.containsKey(removeMeshPaletteLevel)) {
                mNoteAnnotationLayer.removeItems(mShowNoteAnnotationMap.get(removeMeshPaletteLevel));
                mShowNoteAnnotationMap.remove(removeMeshPaletteLevel);
            }
            if (mShowOneWayAnnotationMap.containsKey(removeMeshPaletteLevel)) {
                mOneWayAnnotationLayer.removeMarkers(mShowOneWayAnnotationMap.get(removeMeshPaletteLevel));
                mShowOneWayAnnotationMap.remove(removeMeshPaletteLevel);
            }
            if (mShowMarkAnnotationMap.containsKey(removeMeshPaletteLevel)) {
                mMarkAnnotationLayer.removeMarks(mShowMarkAnnotationMap.get(removeMeshPaletteLevel));
                mShowMarkAnnotationMap.remove(removeMeshPaletteLevel);
            }
        }

        // Each added group's note labels get the current clickable and animation flags before the
        // group is handed to the layers. Its lists are also recorded in the show maps so they can
        // be detached later.
        for (MeshKey addMeshPaletteLevel : mAddMeshList) {
            // アノテーションを追加
            NTMapAnnotationItemGroup addItemAnnotation = mAnnotationCache.get(addMeshPaletteLevel);
            // 広域アノテーション追加
            for (AnnotationItem noteLabel : addItemAnnotation.getNoteLabelList()) {
                noteLabel.setSelected(mClickable);
                noteLabel.setStartPending(mAnimationEnabled);
            }
            mShowNoteAnnotationMap.put(addMeshPaletteLevel, addItemAnnotation.getNoteLabelList());
            mNoteAnnotationLayer.addItems(addItemAnnotation.getNoteLabelList());
            // 一通アノテーション追加
            mShowOneWayAnnotationMap.put(addMeshPaletteLevel, addItemAnnotation.getOnewayItemList());
            mOneWayAnnotationLayer.addMarkers(addItemAnnotation.getOnewayItemList());
            // マークアノテーション追加
            mShowMarkAnnotationMap.put(addMeshPaletteLevel, addItemAnnotation.getMarkItemList());
            mMarkAnnotationLayer.addMarks(addItemAnnotation.getMarkItemList());
        }
        // mShowMeshList is updated only after both layer loops, so it matches what the layers now
        // hold.
        mShowMeshList.removeAll(mRemoveMeshList);
        mShowMeshList.addAll(mAddMeshList);

        // The set is rebuilt from scratch on every pass from the groups of the shown meshes;
        // getAnnotationCopyright reads it.
        mDrawingRegionSet.clear();
        for (MeshKey showMesh : mShowMeshList) {
            NTMapAnnotationItemGroup itemGroup = mAnnotationCache.get(showMesh);
            if (itemGroup == null) {
                continue;
            }
            mDrawingRegionSet.addAll(itemGroup.getRegionSet());
        }
    }

    /**
     * アノテーションの作成タスクを実行.
     */
    private void tryCreateAnnotationObjectsData() {
        // At most one background task runs at a time. The method returns while a task is busy,
        // after shutdown, when nothing is queued, or while the renderer still holds a task.
        if (mIsBusy) {
            return;
        }
        if (mExecutor.isShutdown()) {
            return;
        }
        if (mRendererTaskSet.isEmpty()) {
            return;
        }
        if (mAnnotationRenderer.hasRendererTask()) {
            return;
        }

        // mIsBusy is set before submitting and cleared at the end of the task on the executor
        // thread. The field is volatile, so the update path sees the cleared value.
        mIsBusy = true;
        // アノテーション読み込みが終わっているメッシュを一つ選択
        Iterator<NTMapAnnotationRendererTask> iterator = mRendererTaskSet.iterator();
        // The oldest queued task is taken first, because a LinkedHashSet keeps insertion order.
        final NTMapAnnotationRendererTask task = iterator.next();
        iterator.remove();
        // The id is captured now so results can be matched after the task ends. If a clear or
        // refresh changes mRequestId in the meantime, those results are discarded.
        final long requestId = mRequestId;
        mAnnotationRenderer.addRendererTask(task);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<NTMapAnnotationObjectsData> dataList = null;
                try {
                    dataList = mAnnotationRenderer.createAnnotationTask(requestId);
                } catch (NullPointerException e) {
                    // NOP
                }

                if (dataList != null && !dataList.isEmpty()) {
                    synchronized (NTMapAnnotationManager.this) {
                        // The check runs under the manager lock, so it cannot interleave with
                        // clearCache or refreshCache, and only the first entry's id is compared.
                        if (dataList.get(0).getRequestId() == mRequestId) {
                            mCreateObjectsDataList.addAll(dataList);
                        }
                    }
                    invalidate();
                }
                // mIsBusy is cleared in every case, including empty results and a
                // NullPointerException, which leaves dataList null, so a later update can start
                // another task.
                mIsBusy = false;
            }
        });
    }

    /**
     * アノテーションを1つ生成し、キャッシュ.
     *
     * @param graphicContext GL10
     */
    private void tryCreateItem(GraphicContext graphicContext) {
        // Because this runs once per update, at most one mesh group is built per pass. invalidate
        // is called whenever pending data existed at entry.
        if (mCreateObjectsDataList.isEmpty()) {
            return;
        }
        createItem(graphicContext);
        invalidate();
    }

    /**
     * アノテーションメッシュを破棄.
     *
     * @param meshPaletteLevel メッシュキー
     */
    private void removeAnnotationItem(MeshKey meshPaletteLevel) {
        // A key that is not cached is ignored. Otherwise the group is queued for disposal and
        // detached from every layer that shows it.
        NTMapAnnotationItemGroup group = mAnnotationCache.remove(meshPaletteLevel);
        if (group == null) {
            return;
        }
        mRemoveCacheItemList.add(group);

        mShowMeshList.remove(meshPaletteLevel);

        if (mShowNoteAnnotationMap.containsKey(meshPaletteLevel)) {
            mNoteAnnotationLayer.removeItems(mShowNoteAnnotationMap.get(meshPaletteLevel));
            mShowNoteAnnotationMap.remove(meshPaletteLevel);
        }
        if (mShowOneWayAnnotationMap.containsKey(meshPaletteLevel)) {
            mOneWayAnnotationLayer.removeMarkers(mShowOneWayAnnotationMap.get(meshPaletteLevel));
            mShowOneWayAnnotationMap.remove(meshPaletteLevel);
        }
        if (mShowMarkAnnotationMap.containsKey(meshPaletteLevel)) {
            mMarkAnnotationLayer.removeMarks(mShowMarkAnnotationMap.get(meshPaletteLevel));
            mShowMarkAnnotationMap.remove(meshPaletteLevel);
        }
    }

    /**
     * 作成中のテクスチャデータを削除し、削除対象キャッシュに追加.
     *
     * @param objectsData アノテーションデータ
     */
    private void removeCreateData(NTMapAnnotationObjectsData objectsData) {
        // Only icons that already hold a sprite are wrapped, in throwaway MarkerAnnotation items
        // inside a group, so the textures built before the data was discarded go through the same
        // disposal as cached groups. Sets with no markers are skipped.
        NTMapAnnotationItemGroup group = new NTMapAnnotationItemGroup();
        NTMapAnnotationItem item = new NTMapAnnotationItem();
        for (AnnotationSet annotationSet : objectsData.getAnnotationObjects().getNoteList()) {
            List<AnnotationItem> noteLabelList = new ArrayList<>();
            if (annotationSet.getMarkers() == null) {
                continue;
            }
            for (IconAnnotation iconAnnotation : annotationSet.getMarkers()) {
                if (iconAnnotation.getIcon() == null) {
                    continue;
                }
                noteLabelList.add(new MarkerAnnotation(mMapGLContext, objectsData.getMeshPaletteLevel(),
                        annotationSet.getName(), iconAnnotation));
            }
            item.addNoteLabelList(noteLabelList);
        }
        group.addAnnotationItem(objectsData.getRegion(), item);
        mRemoveCacheItemList.add(group);
    }

    /**
     * アノテーションのキャッシュをクリア.
     */
    public synchronized void clearCache() {
        // This ends the current round, detaches shown items, drops queued renderer tasks and
        // pending data, and queues every cached group for disposal. Resetting mLatestZoomLevel
        // makes the next update reset the layer camera.
        setRequestId(NO_REQUEST_ID);
        clearShowItems();
        mRendererTaskSet.clear();
        clearCreateDataList();
        for (Map.Entry<MeshKey, NTMapAnnotationItemGroup> entry : mAnnotationCache.entrySet()) {
            mRemoveCacheItemList.add(entry.getValue());
        }
        mAnnotationCache.clear();
        mLatestZoomLevel = UNKNOWN_ZOOM_LEVEL;
    }

    /**
     * キャッシュを更新対象に設定.
     */
    public synchronized void refreshCache() {
        // Unlike clearCache, groups stay cached and shown but are flagged. hasMeshCache then
        // treats them as missing, so they are re-requested and replaced one by one.
        // mRendererTaskSet is left as it is.
        setRequestId(NO_REQUEST_ID);
        clearCreateDataList();
        List<MeshKey> keyList = new ArrayList<>(mAnnotationCache.keySet());
        for (MeshKey meshPaletteLevel : keyList) {
            mAnnotationCache.get(meshPaletteLevel).setIsRefresh(true);
        }
    }

    /**
     * ハンドラーのイベントを通知.
     *
     * @param layerKind 変更を反映させるハンドラー
     * @param intent インテントデータ
     */
    @Override
    public synchronized void notifyHandlerEvent(LayerKind layerKind, Intent intent) {
        switch (layerKind) {
            case PALETTE:
                notifyPaletteEvent(intent);
                break;
            case ROUTE:
                // A route update re-evaluates the emphasis scale of every cached note label,
                // because nearness to the route may have changed.
                if ("com.sysazo.components.map3.render.handler.ACTION_UPDATE_ROUTE".equals(intent.getAction())) {
                    applyAlongRouteEmphasisToAllNoteLabel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * パレット変更イベントを通知.
     *
     * @param intent インテントデータ
     */
    private void notifyPaletteEvent(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_TYPE_MODE")) {
            // ALL_CLEAR discards everything at once. STEP_BY_STEP keeps the old labels shown while
            // new ones are built. Any other style only invalidates.
            switch (mPaletteRefreshStyle) {
                case ALL_CLEAR:
                    clearCache();
                    break;
                case STEP_BY_STEP:
                    refreshCache();
                    break;
                default:
                    break;
            }
            invalidate();
        }
        // A palette file change always clears the cache completely, whatever refresh style is set.
        if (TextUtils.equals(action, "com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_FILE")) {
            clearCache();
            invalidate();
        }
    }

    /**
     * アノテーションがクリック通知.
     *
     * @param meshPaletteLevel クリックされたアノテーションのメッシュ
     * @param annotationData   クリックされたアノテーションデータクラス
     */
    @Override
    public synchronized void onAnnotationClick(MeshKey meshPaletteLevel, INTMapAnnotationData annotationData) {
    }

    /**
     * クリックの有無を設定.
     *
     * @param flg trueならばON
     */
    public synchronized void setClickable(boolean flg) {
        // Only the labels currently shown are updated here; labels shown later take mClickable in
        // updateLayer.
        if (mClickable == flg) {
            return;
        }
        mClickable = flg;
        for (Map.Entry<MeshKey, LinkedList<AnnotationItem>> entry : mShowNoteAnnotationMap.entrySet()) {
            for (AnnotationItem noteAnnotation : entry.getValue()) {
                noteAnnotation.setSelected(mClickable);
            }
        }
    }

    /**
     * クリックの有無を取得.
     *
     * @return クリックの有無
     */
    public synchronized boolean isClickable() {
        return mClickable;
    }

    /**
     * ステータスが変更された場合に呼ばれる
     */
    @Override
    public void onChangeStatus() {
        // Markers register this manager as their status listener, and each status change only
        // invalidates.
        invalidate();
    }

    /**
     * アノテーションクリックリスナーを設定.
     *
     * @param listener アノテーションクリックリスナー
     */
    public synchronized void setAnnotationClickListener(MapFacade.MapItemListener listener) {
        // A non-null listener enables clicking on labels, and null disables it, through
        // setClickable.
        if (listener != null) {
            setClickable(true);
        } else {
            setClickable(false);
        }
    }

    /**
     * アノテーションアニメーション有無を設定.
     *
     * @param animationEnabled アノテーションアニメーション有無
     */
    public void setAnnotationAnimationEnabled(boolean animationEnabled) {
        // This method is not synchronized on the manager. It holds the synchronized note map's
        // lock while iterating, so the map is not changed underneath it.
        if (mAnimationEnabled == animationEnabled) {
            return;
        }
        mAnimationEnabled = animationEnabled;
        synchronized (mShowNoteAnnotationMap) {
            for (Map.Entry<MeshKey, LinkedList<AnnotationItem>> entry : mShowNoteAnnotationMap.entrySet()) {
                LinkedList<AnnotationItem> itemParamList = entry.getValue();
                for (AnnotationItem noteAnnotation : itemParamList) {
                    noteAnnotation.setStartPending(mAnimationEnabled);
                }
            }
        }
    }

    /**
     * アノテーションアニメーション有効の状態を取得.
     *
     * @return アノテーションアニメーション有効の状態
     */
    public boolean isAnnotationAnimationEnabled() {
        return mAnimationEnabled;
    }

    /**
     * ルート沿い強調をするアノテーション属性をセットする
     * 引数にnullもしくは空のセットを渡した場合は、ルート沿いの強調をしなくなる
     *
     * @param enableCategories 設定する対象属性
     */
    public synchronized void setAlongRouteEmphasisAttributes(Set<TrafficTypes.SignalKind> enableCategories) {
        // An equal set returns early, and null never equals the held set. Null or an empty set
        // clears emphasis; otherwise the codes are recomputed on the next update.
        if (mAlongRouteEmphasisAttributeSet.equals(enableCategories)) {
            return;
        }
        if (enableCategories == null || enableCategories.isEmpty()) {
            clearAlongRouteEmphasisTargetAttributes();
        } else {
            mAlongRouteEmphasisAttributeSet.clear();
            mAlongRouteEmphasisAttributeSet.addAll(enableCategories);
            mIsNeedAlongRouteEmphasisCodeUpdate = true;
            invalidate();
        }
    }

    /**
     * ルート沿いの強調するアノテーションの設定をクリア、表示も元の表示倍率に戻す
     */
    public synchronized void clearAlongRouteEmphasisTargetAttributes() {
        // An empty code set makes isAlongRouteEmphasisObject return false, so reapplying sets
        // every cached label back to scale 1.0.
        if (mAlongRouteEmphasisAttributeSet.isEmpty()) {
            return;
        }

        mAlongRouteEmphasisAttributeSet.clear();
        mAlongRouteEmphasisCodeSet.clear();
        applyAlongRouteEmphasisToAllNoteLabel();
        invalidate();
    }

    /**
     * ルート沿い強調するアノテーションの設定が変更された場合のコード値再設定をする
     */
    private void updateAlongRouteEmphasisCodeIfNeeded() {
        if (!mIsNeedAlongRouteEmphasisCodeUpdate) {
            return;
        }

        // デフォルトリージョンのパレットからコードを取得する
        INTNvPalette defaultPalette = mPaletteManager.getRegionPalette(NTMapRegion.DEFAULT);
        if (defaultPalette == null) {
            return;
        }

        mAlongRouteEmphasisCodeSet.clear();
        for (TrafficTypes.SignalKind category : mAlongRouteEmphasisAttributeSet) {
            // Each attribute's ik value gives an array of codes from the palette. The union of
            // those arrays decides which labels can be emphasized.
            long[] ntjCodeArray = defaultPalette.getNtjCodeList(category.ik);
            for (long ntjCode : ntjCodeArray) {
                mAlongRouteEmphasisCodeSet.add(ntjCode);
            }
        }
        applyAlongRouteEmphasisToAllNoteLabel();
        mIsNeedAlongRouteEmphasisCodeUpdate = false;
    }

    /**
     * すべての広域アノテーションのラベルに対して対応するマーカーの表示設定を変更する
     */
    private synchronized void applyAlongRouteEmphasisToAllNoteLabel() {
        // Every cached group is covered, shown or not, so a hidden group already carries the right
        // scale when it is shown again.
        for (Map.Entry<MeshKey, NTMapAnnotationItemGroup> entry : mAnnotationCache.entrySet()) {
            NTMapAnnotationItemGroup annotationGroup = entry.getValue();
            for (AnnotationItem item : annotationGroup.getNoteLabelList()) {
                applyAlongRouteEmphasisToNoteLabel(item);
            }
        }
    }

    /**
     * 広域アノテーションのラベルに対して対応するマーカーの表示設定を変更する
     *
     * @param item 対象の広域アノテーション
     */
    private void applyAlongRouteEmphasisToNoteLabel(AnnotationItem item) {
        INTMapAnnotationData itemData = item.getData().getAnnotationData();
        // With the default factor of 1.5, a label whose code is in the set and which lies near the
        // route is drawn at 1.5, and every other label at 1.0.
        float scale = isAlongRouteEmphasisObject(itemData) ? mAlongRouteEmphasisScale : 1.0f;
        item.setDisplayScale(scale);
    }

    /**
     * 対象のアノテーションデータがルート沿いの強調をするべき対象か
     *
     * @param itemData 判定を行う対象のアノテーションデータ
     * @return ルート沿いの強調をするべき対象ならtrue
     */
    private boolean isAlongRouteEmphasisObject(INTMapAnnotationData itemData) {
        // An empty code set returns false before any route query. Otherwise the label's lat and
        // lon are tested against the route layer.
        if (mAlongRouteEmphasisCodeSet.isEmpty()) {
            return false;
        }
        // コードが強調対象かを判定
        long ntjCode = itemData.getNtjCode();
        if (!mAlongRouteEmphasisCodeSet.contains(ntjCode)) {
            return false;
        }
        // 対象の場合ルート沿いかを判定
        NTGeoLocation itemLocation = new NTGeoLocation(itemData.getLat(), itemData.getLon());
        return mRouteHandler.isNearRoute(itemLocation);
    }

    /**
     * ルート沿い強調の表示倍率を設定する
     *
     * @param emphasisScale ルート沿い強調の表示倍率
     */
    public synchronized void setAlongRouteEmphasisScale(float emphasisScale) {
        if (mAlongRouteEmphasisScale == emphasisScale) {
            return;
        }
        // A changed factor is reapplied to every cached label at once, not only to labels built
        // later.
        mAlongRouteEmphasisScale = emphasisScale;

        applyAlongRouteEmphasisToAllNoteLabel();
        invalidate();
    }

    /**
     * 言語を設定.
     *
     * @param language 対象の言語IDを示す文字列
     */
    public synchronized void setLanguage(String language) {
        if (mAnnotationKey.getLang().equals(language)) {
            return;
        }
        // The key is sent with meta and main requests, so a new language discards all cached
        // annotations. The default preference and worldwide flag carry over.
        mAnnotationKey = new NTMapAnnotationKey(language, mAnnotationKey.isPreferDefault(),
                mAnnotationKey.isWorldwideEnable());
        clearCache();
        invalidate();
    }

    /**
     * 地図を作成する際の優先度を設定.
     *
     * @param drawPriority 地図の描画優先度
     */
    public void setMapDrawPriority(TrafficTypes.MapTheme drawPriority) {
        if (mDrawPriority == drawPriority) {
            return;
        }
        // The draw priority goes into every main request, so cached groups are flagged for refresh
        // rather than cleared, and they stay shown until replaced.
        mDrawPriority = drawPriority;
        refreshCache();
        invalidate();
    }

    /**
     * 地図を作成する際の優先度を取得.
     *
     * @return 地図の描画優先度
     */
    public TrafficTypes.MapTheme getMapDrawPriority() {
        return mDrawPriority;
    }

    /**
     * ワールドワイドマップの有無を設定.
     *
     * @param flg ワールドワイドマップの有無
     */
    public synchronized void setEnableWorldwideMap(boolean flg) {
        if (mAnnotationKey.isWorldwideEnable() == flg) {
            return;
        }
        // The worldwide flag is part of the annotation key, so the key is rebuilt with the same
        // language and default preference, and the cache is cleared.
        mAnnotationKey = new NTMapAnnotationKey(mAnnotationKey.getLang(), mAnnotationKey.isPreferDefault(), flg);
        clearCache();
        invalidate();
    }

    /**
     * ローカルモードを設定.
     *
     * @param flg ローカルモードの有無
     */
    public void setAnnotationLocalMode(boolean flg) {
        if (mIsLocalMode == flg) {
            return;
        }
        // Local mode goes into both the meta and the main requests. Shown items are detached and
        // groups flagged for refresh, so the next updateLayer re-adds the old groups until their
        // replacements are built.
        mIsLocalMode = flg;
        clearShowItems();
        refreshCache();
        invalidate();
    }

    /**
     * アノテーション最大スケールを設定.
     *
     * @param maxScale 最大スケール
     */
    public void setMaxScale(int maxScale) {
        // The value is clamped to the range -3 to 4, so 7 becomes 4 and -5 becomes -3. A change
        // resets mLatestZoomLevel, so the next update resets the layer camera with the new cap.
        if (maxScale < -3) {
            maxScale = -3;
        }
        if (maxScale > 4) {
            maxScale = 4;
        }
        if (mMaxScale == maxScale) {
            return;
        }
        mMaxScale = maxScale;
        mLatestZoomLevel = UNKNOWN_ZOOM_LEVEL;
        clearShowItems();
        refreshCache();
        invalidate();
    }

    /**
     * アノテーションの最大スケールを取得.
     *
     * @return 最大のスケール
     */
    public int getAnnotationMaxScale() {
        return mMaxScale;
    }

    /**
     * アノテーション最大スケールをクリア.
     */
    public void clearAnnotationMaxScale() {
        // This restores DEFAULT_MAX_SCALE, which is 4, the upper clamp limit.
        setMaxScale(DEFAULT_MAX_SCALE);
    }

    /**
     * パレットの更新スタイルを設定.
     *
     * @param style パレット更新スタイル
     */
    public void setPaletteRefreshStyle(TrafficTypes.StepMode style) {
        // The style is read only when a palette type-mode change event arrives.
        mPaletteRefreshStyle = style;
    }

    /**
     * 現在表示されているアノテーションのコピーライトを取得.
     *
     * @param zoomLevel ズームレベル
     * @return コピーライト
     */
    public synchronized Set<String> getAnnotationCopyright(int zoomLevel) {
        // An empty set is returned until meta is held. Only regions drawn by the last updateLayer
        // are considered.
        Set<String> copyrightSet = new LinkedHashSet<>();
        if (mMetaResult == null) {
            return copyrightSet;
        }

        String mapZoomLevel = String.valueOf(mMapStatusHelper.toZoomIndex(zoomLevel));
        NTMapAnnotationMetaInfoGroup metaInfoGroup = mMetaResult.getMetaInfoGroup();
        for (NTMapRegion drawingRegion : mDrawingRegionSet) {
            NTMapAnnotationMetaInfo metaInfo = metaInfoGroup.getMetaInfo(drawingRegion.getRegion());
            if (metaInfo == null) {
                continue;
            }

            Map<String, NTMapAnnotationMetaInfoDetail> details = metaInfo.getDetails();
            NTMapAnnotationMetaInfoDetail metaDetail;

            // The current language's detail is used first. Failing that, the meta's default
            // language is used when the key prefers default; otherwise the region is skipped.
            if (details.containsKey(mAnnotationKey.getLang())) {
                metaDetail = details.get(mAnnotationKey.getLang());
            } else if (mAnnotationKey.isPreferDefault()) {
                metaDetail = details.get(metaInfo.getDefaultLang());
            } else {
                metaDetail = null;
            }
            if (metaDetail == null) {
                continue;
            }

            List<String> copyrightList = metaDetail.getCopyright(mapZoomLevel);
            if (copyrightList == null || copyrightList.isEmpty()) {
                continue;
            }
            // The LinkedHashSet removes duplicates across regions and keeps entries in first-seen
            // order.
            copyrightSet.addAll(copyrightList);
        }
        return copyrightSet;
    }
}
