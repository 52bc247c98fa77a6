/*
 * Keeps the map-tile textures shown on the tile bitmap layer in step with the camera. On each
 * updateCamera call it turns finished loads into textured items, at most eight per pass. It then
 * works out which visible tiles and coarser ancestor tiles must be drawn or requested, trims and
 * enlarges the LRU texture cache, syncs the layer's shown tiles, and posts new requests in small
 * batches. Loaded bitmaps arrive through the loader handler's listener into a create list guarded
 * by this object's lock, each carrying the request id current when it was posted. Clearing or
 * refreshing resets that id, so earlier results are skipped.
 */
package com.sysazo.components.map3.render.manager.maptile;

import app.map.overlay.TileBitmapLayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.eventbus.TimerAction;

import app.layer.LayerKind;

import app.map.overlay.DatumStatus;
import app.map.overlay.FloatRange;
import app.map.overlay.TileCoordinate;

import app.map.overlay.MapViewAdapter;
import app.map.overlay.RenderTimingTracker;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.bitmap.TextureSprite2;
import app.bitmap.TextureSpritePool;

import callout.TrafficTypes;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.INTMapSatelliteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.maptile.tool.NTMapTileItem;
import com.sysazo.components.map3.render.manager.maptile.tool.NTMapTileLruCache;
import com.sysazo.components.map3.render.manager.maptile.type.NTMapTileLoadData;
import com.sysazo.components.map3.render.manager.maptile.type.NTRequiredTileInfo;
import com.sysazo.components.map3.render.manager.palette.NTPaletteManager;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.util.LruCacheMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import road.RoadLayer;

/**
 * 地図タイルマネージャ.
 */
public class NTMapTileManager extends NTAbstractGLManager {

    /**
     * Marks that no request generation is active; updateCamera replaces it with a fresh
     * System.nanoTime value, so loads carrying an older id no longer match.
     */
    private static final int NO_REQUEST_ID = -1;
    /**
     * Cap on tiles gathered for one postMapTileImage call; the request loop stops once this many
     * are collected.
     */
    private static final int REQUEST_MAX_TILE_SIZE = 3;
    /**
     * Bound on loaded but unbuilt tiles: nothing is posted while the create list holds this many,
     * and a batch is also cut to the free slots left below it.
     */
    private static final int CREATOR_BUSY_THRESHOLD_SIZE = 16;
    /**
     * Starting capacity only; updateCamera raises it to the current draw tile count through
     * jumpUpCapacity.
     */
    private static final int DEFAULT_CACHE_SIZE = 1;
    /**
     * Tiles below this zoom get no ancestor tiles added in getRequiredTileList.
     */
    private static final int MIN_UPPER_ZOOM_LEVEL = 9;

    private final NTMapTileLoaderHandler mMapTileLoaderHandler;
    private TileBitmapLayer mMapTileLayer;
    private RoadLayer mMapRoadLayer;
    /**
     * Current request generation, compared with each load's id in createItem and hasCreateList;
     * written through the synchronized setRequestId.
     */
    private long mRequestId;

    /**
     * Scratch lists reused by updateMapTileLayer each frame to hold the difference between shown
     * and wanted items.
     */
    private List<NTMapTileItem> mRemoveItemList = new LinkedList<>();
    private List<NTMapTileItem> mAddItemList = new LinkedList<>();

    private final TextureSpritePool mTexturePool = new TextureSpritePool();
    private NTPaletteManager mPaletteManager;
    /**
     * Items currently put on the tile layer, kept so clearShowItems and removeTileItem can take
     * exactly these off again.
     */
    private List<NTMapTileItem> mShowItemList = new LinkedList<>();

    // タイルキャッシュ
    private NTMapTileLruCache<NTMapTileItem> mTileTextureCache;
    /**
     * Loaded bitmaps waiting to become textures; filled by the loader listener under this object's
     * lock and drained on the render path in createItem.
     */
    private LinkedList<NTMapTileLoadData> mCreateDataList;

    private MapViewAdapter mMapStatusHelper;
    private FloatRange mZoomRange;
    private NTMapRequestKey mMapRequestKey;
    private TrafficTypes.MapType mMapMode;
    private TrafficTypes.StepMode mPaletteRefreshStyle;

    private TrafficTypes.MapTheme mMapDrawPriority;
    /**
     * Set by setMapDrawPriority and consumed in updateCamera, which forwards the priority to the
     * loader handler and then clears the flag.
     */
    private boolean mIsChangeDrawPriority;
    private NTMapTileLoadData mCreateData;

    /**
     * Wires the load helper, handler and listener; the layers and palette manager used later are
     * only fetched in init.
     */
    public NTMapTileManager(MapLayerController mapOptions, INTMapLoader mapLoader, INTMapSatelliteLoader mapSatelliteLoader) {
        super(mapOptions);

        mMapStatusHelper = mapOptions.getViewOptions().getMapStatusHelper();
        DatumStatus datumStatus = mapOptions.getViewOptions().getDatumStatus();
        // マップ用ローダー
        NTMapTileLoadHelper mapLoadHelper = new NTMapTileLoadHelper(mapOptions, mapLoader, datumStatus);
        mMapTileLoaderHandler = new NTMapTileLoaderHandler(mapLoadHelper, mapSatelliteLoader);
        mMapTileLoaderHandler.setListener(createMapTileLoaderHandlerEventListener());
        // 値の初期化
        mMapMode = TrafficTypes.MapType.NORMAL;
        mMapDrawPriority = TrafficTypes.MapTheme.DEFAULT;
        mIsChangeDrawPriority = false;
        mPaletteRefreshStyle = TrafficTypes.StepMode.ALL_CLEAR;
        // データ初期化
        mTileTextureCache = new NTMapTileLruCache<>(DEFAULT_CACHE_SIZE);
        // Entries the LRU pushes out are disposed here, releasing their texture whenever capacity
        // is exceeded.
        mTileTextureCache.setListener(new LruCacheMap.LeaveListener<TileCoordinate, NTMapTileItem>() {
            @Override
            public void onLeavedEntry(Map.Entry<TileCoordinate, NTMapTileItem> entry) {
                entry.getValue().dispose();
            }
        });
        mCreateDataList = new LinkedList<>();
        mMapRequestKey = NTMapRequestKey.createDefaultKey();
        setRequestId(NO_REQUEST_ID);
    }

    /**
     * キャッシュをチェックする.
     *
     * @param requestTileList 対象のタイル一覧
     */
    private void checkCache(Set<TileCoordinate> requestTileList) {
        List<TileCoordinate> removeList = new ArrayList<>();
        // Only entries outside the draw set that are marked for refresh are dropped; up-to-date
        // entries outside it stay cached and are left to LRU eviction, so panning back can reuse
        // them.
        for (Map.Entry<TileCoordinate, NTMapTileItem> entry : mTileTextureCache.entrySet()) {
            if (requestTileList.contains(entry.getKey())) {
                continue;
            }

            if (entry.getValue().isRefresh()) {
                // 不要なタイルアイテムを削除
                removeList.add(entry.getKey());
            }
        }
        for (TileCoordinate tile : removeList) {
            removeTileItem(tile);
        }
    }

    /**
     * 作成リストを確認する.
     *
     * @param requestTileList 対象のタイル一覧
     */
    private void checkCreateList(List<TileCoordinate> requestTileList) {
        // Pending loads for tiles no longer in the draw list are removed and their bitmaps
        // recycled, since they will not reach createItem; loads still in view are kept here
        // whatever their request id.
        Iterator<NTMapTileLoadData> iterator = mCreateDataList.iterator();
        while (iterator.hasNext()) {
            NTMapTileLoadData data = iterator.next();
            if (requestTileList.contains(data.getTile())) {
                continue;
            }

            // 作成リストから取り除き
            data.getBitmap().recycle();
            iterator.remove();
        }
    }

    /**
     * Takes every shown tile off the layer but keeps the cache, so a later updateMapTileLayer can
     * put cached items back without reloading.
     */
    private synchronized void clearShowItems() {
        if (mShowItemList.isEmpty()) {
            return;
        }

        for (NTMapTileItem item : mShowItemList) {
            mMapTileLayer.removeTile(item.getTile());
        }
        mShowItemList.clear();
    }

    /**
     * アイテムを作成する.
     * 作成リクエストと一致させる.
     */
    private void createItem(GraphicContext gl, int cameraTileLevel) {
        // tryCreateItem checks the list is not empty first, so getFirst returns an element. A load
        // whose id differs from the current one was posted before the last clear or refresh; it is
        // not built, only removed below.
        mCreateData = mCreateDataList.getFirst();
        if (mCreateData != null && mRequestId == mCreateData.getRequestId()) {
            // An existing entry for the tile, such as one marked for refresh, is disposed and
            // taken off the layer before the new item replaces it.
            if (mTileTextureCache.containsKey(mCreateData.getTile())) {
                removeTileItem(mCreateData.getTile());
            }

            // 一時ビットマップ変数を作成
            Bitmap mapTileBitmap = mCreateData.getBitmap();

            // テクスチャ作成
            TextureSprite2 mapTileTexture = mTexturePool.obtain(gl, mapTileBitmap);
            // The bitmap is recycled once the pool has produced a texture from it, so obtain must
            // come first.
            mapTileBitmap.recycle();

            NTMapTileItem item = new NTMapTileItem(mTexturePool, mCreateData.getTile());
            item.setTexture(mapTileTexture);

            // 段階更新でない場合、作成タイルに含まれる下位ズームの更新待ちキャッシュを消去する
            if (mPaletteRefreshStyle != TrafficTypes.StepMode.STEP_BY_STEP) {
                removeRefreshedBlindTile(mCreateData.getTile(), cameraTileLevel);
            }

            mTileTextureCache.put(mCreateData.getTile(), item);
            // Counts one built tile toward the threshold set in updateCamera.
            mMapGLContext.getViewOptions().getRenderTimingTracker().recordStep(RenderTimingTracker.TrackType.MAP_TILE);
        }

        // Removes the processed load even when it was skipped, so each call shortens the list and
        // the loop in tryCreateItem advances.
        mCreateDataList.remove(mCreateData);
        mCreateData = null;
    }

    // マップタイルローダーイベントリスナの作成
    private NTMapTileLoaderHandler.NTOnMapTileLoaderHandlerEventListener createMapTileLoaderHandlerEventListener() {
        // onLoadMapTile may run on another thread, hence the lock around the shared create list;
        // each callback requests a redraw so updateCamera picks the change up.
        return new NTMapTileLoaderHandler.NTOnMapTileLoaderHandlerEventListener() {
            @Override
            public INTNvPalette getPalette(NTMapRegion mapRegion) {
                return mPaletteManager.getMapTilePaletteByRegion(mapRegion);
            }

            @Override
            public void onLoadMapTile(NTMapTileLoadData tileLoadData) {
                synchronized (NTMapTileManager.this) {
                    mCreateDataList.add(tileLoadData);
                }
                invalidate();
            }

            @Override
            public void onUpdate() {
                invalidate();
            }

            @Override
            public void onUpdateSpec() {
                mMapGLContext.removeMapListener(TimerAction.ACTION_COPYRIGHT_REFRESH);
                invalidate();
            }
        };
    }

    /**
     * Returns how many zoom levels separate the given zoom from the zoom of the previous zoom
     * index, or 0 at index 0. For example, if the previous index maps to zoom 12 and the zoom is
     * 15, the result is 3.
     */
    private int getCompUpperLevel(float currentMapZoom) {
        int currentMapZoomIndex = mMapStatusHelper.toZoomIndex((int) currentMapZoom);
        if (currentMapZoomIndex == 0) {
            return 0;
        }
        return (int) (currentMapZoom - mMapStatusHelper.fromZoomIndex(currentMapZoomIndex - 1));
    }

    /**
     * Builds both the draw set and the request set. For each visible tile without a usable cache
     * entry, at zoom MIN_UPPER_ZOOM_LEVEL or above, coarser ancestors are added to the draw set as
     * a fallback and the uncached ones to the request set; visible tiles are added only
     * afterwards, so ancestor requests come first.
     */
    private NTRequiredTileInfo getRequiredTileList(List<TileCoordinate> mapTileList) {
        // リクエストタイルを取得
        NTRequiredTileInfo requiredTileInfo = new NTRequiredTileInfo();
        List<TileCoordinate> tmpTileList = new LinkedList<>();
        for (TileCoordinate tile : mapTileList) {
            if (!hasCache(tile)) {
                tmpTileList.clear();

                if (MIN_UPPER_ZOOM_LEVEL <= tile.getZoom()) {
                    // In normal mode the depth comes from the zoom index table; other modes use
                    // TrafficTypes.toIndex on the zoom.
                    int upperLevel = 0;
                    if (mMapMode == TrafficTypes.MapType.NORMAL) {
                        upperLevel = getCompUpperLevel(tile.getZoom());
                    } else {
                        upperLevel = TrafficTypes.toIndex(tile.getZoom());
                    }

                    TileCoordinate upperTile = tile;
                    // Adds upperLevel plus one ancestors. If each ancestor(1) step lowers the zoom
                    // by one, a zoom-15 tile with upperLevel 2 adds tiles at 14, 13 and 12, then
                    // stops because 12 is below 13.
                    while (upperTile.getZoom() >= tile.getZoom() - upperLevel) {
                        upperTile = upperTile.ancestor(1);
                        requiredTileInfo.addDrawTile(upperTile);
                        if (!hasCache(upperTile)) {
                            tmpTileList.add(upperTile);
                        }
                    }
                    if (!tmpTileList.isEmpty()) {
                        // リストを反転
                        Collections.reverse(tmpTileList);
                        requiredTileInfo.addRequiredTileList(tmpTileList);
                    }
                }
            }
        }

        // Every visible tile is drawn, cached or not; only those without a usable cache entry are
        // requested.
        for (TileCoordinate mapTile : mapTileList) {
            requiredTileInfo.addDrawTile(mapTile);
            if (!hasCache(mapTile)) {
                requiredTileInfo.addRequiredTile(mapTile);
            }
        }
        return requiredTileInfo;
    }

    /**
     * An entry marked for refresh counts as missing, so it is requested again while
     * updateMapTileLayer can still draw it.
     */
    private boolean hasCache(TileCoordinate tile) {
        NTMapTileItem item = mTileTextureCache.get(tile);
        if (item == null) {
            return false;
        }
        return !item.isRefresh();
    }

    /**
     * Only loads from the current request generation count, so a tile whose pending load is from
     * an older generation is requested again.
     */
    private boolean hasCreateList(TileCoordinate tile) {
        for (NTMapTileLoadData data : mCreateDataList) {
            if (data.getTile().equals(tile) && mRequestId == data.getRequestId()) {
                return true;
            }
        }
        return false;
    }

    private boolean isNeedStandaloneVFormat() {
        return mMapRoadLayer.isStandaloneVFormat();
    }

    private boolean isValidZoom(float zoom) {
        if (mZoomRange == null) {
            // 設定がなければ有効とみなす.
            return true;
        }
        return mZoomRange.contains(zoom);
    }

    private void notifyPaletteEvent(Intent intent) {
        final String action = intent.getAction();

        // A palette type change either clears everything or marks tiles for gradual replacement,
        // depending on the refresh style; any other style leaves the cache as it is.
        if (TextUtils.equals(action, "com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_TYPE_MODE")) {
            // パレットモードが変更された場合、更新する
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
        // A palette file change always clears the whole cache, whatever the refresh style.
        if (TextUtils.equals(action, "com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_FILE")) {
            // パレットファイルが変更された場合、更新する
            clearCache();
            invalidate();
        }
    }

    /**
     * 描画されないタイルのキャッシュを取り除く.
     * 1. 上位ズームのタイルが更新される
     * 2. 更新された上位ズームタイルの下位ズームのキャッシュを取り除く
     * 3. 取り除かれた下位ズームのキャッシュ対象のタイルが次に描画されるとき新たに作成される
     *
     * @param updateTile 更新されたタイル
     */
    private void removeRefreshedBlindTile(TileCoordinate updateTile, int cameraTileLevel) {
        // Only a tile coarser than the camera level can cover finer cached tiles.
        if (updateTile.getZoom() >= cameraTileLevel) {
            return;
        }
        // 更新タイルに含まれる下位ズームのタイルキャッシュを取り除く
        Set<TileCoordinate> removeTileSet = new HashSet<>();
        for (Map.Entry<TileCoordinate, NTMapTileItem> entry : mTileTextureCache.entrySet()) {
            TileCoordinate childTile = entry.getKey();
            NTMapTileItem childItem = entry.getValue();
            // A cached tile lies inside the updated one when x and y fall within the block of
            // 2^delta tiles it spans. For an updated tile x=3, y=5 at zoom 10 and a child at zoom
            // 12, delta is 2 and div is 4, so x 12..15 and y 20..23 match.
            int delta = childTile.getZoom() - updateTile.getZoom();
            if (delta > 0 && childItem.isRefresh()) {
                int div = 1 << delta;
                int updateTileXMin = updateTile.getX() * div;
                int updateTileYMin = updateTile.getY() * div;
                if (childTile.getX() >= updateTileXMin && childTile.getX() < updateTileXMin + div) {
                    if (childTile.getY() >= updateTileYMin && childTile.getY() < updateTileYMin + div) {
                        removeTileSet.add(childTile);
                    }
                }
            }
        }
        // Removal happens after the scan so the cache's entry set is not changed while it is being
        // iterated.
        for (TileCoordinate removeTile : removeTileSet) {
            removeTileItem(removeTile);
        }
    }

    /**
     * Disposes the item and takes it off both the shown list and the layer, so no shown tile keeps
     * a disposed texture.
     */
    private synchronized void removeTileItem(TileCoordinate tile) {
        // 指定のアイテムを削除
        NTMapTileItem item = mTileTextureCache.remove(tile);
        if (item != null) {
            item.dispose();
            mShowItemList.remove(item);
            mMapTileLayer.removeTile(item.getTile());
        }
    }

    private synchronized void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /**
     * Builds at most eight textures per frame to bound the work in one render pass; the redraw
     * request lets the next frame continue with what remains.
     */
    private void tryCreateItem(GraphicContext gl, int cameraTileLevel) {
        if (mCreateDataList.isEmpty()) {
            return;
        }

        // 一度に作成するアイテムは最大8件
        int count = 0;
        while (!mCreateDataList.isEmpty() && count < 8) {
            createItem(gl, cameraTileLevel);
            count++;
        }
        invalidate();
    }

    /**
     * Makes the layer show exactly the cached items for the requested tiles, changing only the
     * differences. For example, with A and B shown and B and C cached and wanted, A is removed, C
     * is put, and the shown list becomes B and C.
     */
    private void updateMapTileLayer(List<TileCoordinate> requestTileList) {
        checkCreateList(requestTileList);

        // 追加アイテムの用意
        mRemoveItemList.clear();
        mRemoveItemList.addAll(mShowItemList);
        mAddItemList.clear();
        for (TileCoordinate tile : requestTileList) {
            NTMapTileItem item = mTileTextureCache.get(tile);
            if (item != null) {
                mAddItemList.add(item);
            }
        }
        // マップレイヤーから、表示・非表示の重複分を除いたリストを作成
        mRemoveItemList.removeAll(mAddItemList);
        mAddItemList.removeAll(mShowItemList);

        for (NTMapTileItem item : mRemoveItemList) {
            mMapTileLayer.removeTile(item.getTile());
        }
        for (NTMapTileItem item : mAddItemList) {
            mMapTileLayer.putTile(item.getTile(), item.getTexture());
        }

        // 表示アイテムから削除アイテムを除く
        mShowItemList.removeAll(mRemoveItemList);
        // 表示アイテムに追加アイテムを加える
        mShowItemList.addAll(mAddItemList);
    }

    /**
     * キャッシュをクリアする.
     */
    public synchronized void clearCache() {
        // Resetting the id makes loads already in flight be skipped; pending loads and the
        // handler's cache are dropped, then every cached texture is disposed.
        setRequestId(NO_REQUEST_ID);
        clearShowItems();
        mCreateDataList.clear();
        mMapTileLoaderHandler.clearCache();

        // キャッシュされたタイルを削除
        for (NTMapTileItem item : mTileTextureCache.values()) {
            item.dispose();
        }
        mTileTextureCache.clear();
    }

    /**
     * 地図の最大スケールのリミットを解除する.
     */
    public void clearMapMaxScale() {
        // Nothing happens unless the handler reports a change; then shown tiles are removed and
        // every cached tile is marked for refresh.
        if (!mMapTileLoaderHandler.clearMaxScale()) {
            return;
        }
        clearShowItems();
        refreshCache();
        invalidate();
    }

    /**
     * タイルの作成で処理が忙しいか.
     *
     * @return 忙しい場合{@code true}.
     */
    public boolean getIsCreateBusy() {
        return mMapTileLoaderHandler.getIsCreateBusy();
    }

    /** 権利表記セット(地図) */
    public Set<String> getMapCopyright(int zoom, NTGeoLocation location) {
        return mMapTileLoaderHandler.createCopyright(zoom, location, mMapMode);
    }

    /**
     * 地図のズームリミットを取得する.
     *
     * @return 地図のズームリミット
     */
    public int getMapMaxScale() {
        return mMapTileLoaderHandler.getMaxScale();
    }

    public NTNvHeapMeshLoader getMeshLoader() {
        return mMapTileLoaderHandler.getMeshLoader();
    }

    @Override
    public void init() {
        mMapTileLayer = getGLLayerHelper().getTileBitmapLayer();
        mMapRoadLayer = getGLLayerHelper().getRoadLayer();
        mPaletteManager = mMapGLContext.getPaletteManager();

        mMapTileLoaderHandler.init();
    }

    @Override
    public synchronized void notifyHandlerEvent(LayerKind layerKind, Intent intent) {
        switch (layerKind) {
            case PALETTE:
                notifyPaletteEvent(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onDestroy() {
        mMapTileLoaderHandler.onDestroy();
        clearCache();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mMapTileLoaderHandler.onPause();
        // Pausing drops all cached textures and resets the request id, so visible tiles are
        // requested again on the next camera update.
        clearCache();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUnload() {
        clearCache();
        // Beyond clearCache, the texture pool itself is emptied here.
        mTexturePool.clear();
        super.onUnload();
    }

    /**
     * キャッシュをリフレッシュする.
     * <p>
     * 可視範囲のタイルを順に更新する.
     * </p>
     */
    public synchronized void refreshCache() {
        setRequestId(NO_REQUEST_ID);
        mCreateDataList.clear();
        for (NTMapTileItem item : mTileTextureCache.values()) {
            item.setIsRefresh(true);
        }
    }

    /** 破線の間隔を設定する */
    public synchronized void setAdjustableDashIntervals(float[] dashIntervals) {
        mMapTileLoaderHandler.setAdjustableDashIntervals(dashIntervals);
        refreshCache();
        invalidate();
    }

    /**
     * 海外地図の利用を設定する.
     *
     * @param enabled trueの場合、海外地図の利用を有効化する.
     */
    public synchronized void setEnableWorldwideMap(boolean enabled) {
        // A new request key is built only when the flag changes; the cache is then cleared so all
        // tiles are loaded again under the new key.
        if (mMapRequestKey.isWorldwideEnable() == enabled) {
            return;
        }

        mMapRequestKey = new NTMapRequestKey(enabled);
        clearShowItems();
        clearCache();
        invalidate();
    }

    /** 地図の描画優先を設定する */
    public synchronized void setMapDrawPriority(TrafficTypes.MapTheme drawPriority) {
        if (mMapDrawPriority == drawPriority) {
            return;
        }
        // The loader handler is told of the new priority in updateCamera, not here.
        mMapDrawPriority = drawPriority;
        mIsChangeDrawPriority = true;
        refreshCache();
        invalidate();
    }

    /**
     * ローカルマップを使用するモードを設定する.
     *
     * @param isMapLocalMode ローカルマップを使用する場合true
     */
    public void setMapLocalMode(boolean isMapLocalMode) {
        if (!mMapTileLoaderHandler.setLocalMode(isMapLocalMode)) {
            return;
        }
        clearShowItems();
        refreshCache();
        invalidate();
    }

    /** 地図のモードを設定する */
    public void setMapMode(TrafficTypes.MapType mapMode) {
        if (mMapMode == mapMode) {
            return;
        }
        if (mapMode == TrafficTypes.MapType.SATELLITE && !mMapTileLoaderHandler.hasSatelliteLoader()) {
            // 航空レイヤーのローダーが設定されていない
            return;
        }
        synchronized (this) {
            mMapMode = mapMode;
        }
        mMapGLContext.removeMapListener(TimerAction.ACTION_COPYRIGHT_REFRESH);
        refreshCache();
        invalidate();
    }

    /** 地図のズームリミットを設定する */
    public void setMaxScale(int maxScale) {
        if (!mMapTileLoaderHandler.setMaxScale(maxScale)) {
            return;
        }
        clearShowItems();
        refreshCache();
        invalidate();
    }

    /** パレットの変化方式を設定する */
    public void setPaletteRefreshStyle(TrafficTypes.StepMode mode) {
        // Takes effect on the next palette type change and in createItem's handling of refreshed
        // finer tiles.
        mPaletteRefreshStyle = mode;
    }

    /**
     * マップ表示を行う構成地図の表示可能なズーム範囲を設定する.
     *
     * @param range ズーム範囲
     */
    public synchronized void setZoomRange(FloatRange range) {
        // null removes the limit, so isValidZoom then accepts every zoom.
        if (range == null) {
            mZoomRange = null;
        } else {
            mZoomRange = new FloatRange(range);
        }
        invalidate();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gl, RenderContext renderContext) {
        // Order matters: textures are built before the required tiles are computed, so newly built
        // tiles count as cached; the cache is trimmed and enlarged before the layer is synced;
        // requests are posted last.
        super.updateCamera(gl, renderContext);

        NTNvCamera camera = renderContext.getCamera();
        // Outside the zoom range all shown tiles are taken off the layer and nothing is built or
        // requested this frame.
        if (!isValidZoom(camera.getTileZoomLevel())) {
            clearShowItems();
            return;
        }
        if (mIsChangeDrawPriority) {
            mMapTileLoaderHandler.setMapDrawPriority(mMapDrawPriority);
            mIsChangeDrawPriority = false;
        }

        // リクエストを更新する
        if (mRequestId == NO_REQUEST_ID) {
            // A reset id is replaced with System.nanoTime, starting a new generation that later
            // loads must match.
            setRequestId(System.nanoTime());
        }

        List<TileCoordinate> requestMapList = renderContext.getTileList();

        // タイルのアイテムを作成する
        tryCreateItem(gl, (int) camera.getTileZoomLevel());

        // 描画に必要なタイル情報を取得
        NTRequiredTileInfo requiredTileInfo = getRequiredTileList(requestMapList);

        // 描画タイルの総数を通知
        ((app.map.MapContext) renderContext).getRenderTimingTracker().setThreshold(
                RenderTimingTracker.TrackType.MAP_TILE,
                requiredTileInfo.getDrawMaxTileList().size());
        // キャッシュを余計なものを削除する
        checkCache(new HashSet<>(requiredTileInfo.getDrawMaxTileList()));
        mMapTileLoaderHandler.jumpUpVFormatCache(requiredTileInfo.getDrawMaxTileList());
        // キャッシュ容量を描画タイル数に合わせて引き上げる
        mTileTextureCache.jumpUpCapacity(requiredTileInfo.getDrawMaxTileList().size());
        updateMapTileLayer(new ArrayList<>(requiredTileInfo.getDrawMaxTileList()));

        // タイル処理が混み合う場合リクエストを行わない
        if (mCreateDataList.size() < CREATOR_BUSY_THRESHOLD_SIZE) {
            // A LinkedHashSet keeps the required order, ancestors first, and ignores duplicates.
            Set<TileCoordinate> requestList = new LinkedHashSet<>();
            for (TileCoordinate requestTile : requiredTileInfo.getRequiredTileList()) {
                if (requestList.size() >= CREATOR_BUSY_THRESHOLD_SIZE - mCreateDataList.size()) {
                    // リクエスト数が作成タイルの空き数に達したら発行を止める
                    break;
                }
                if (!hasCreateList(requestTile)) {
                    requestList.add(requestTile);
                }
                if (requestList.size() >= REQUEST_MAX_TILE_SIZE) {
                    // 地図リクエストの分割
                    break;
                }
            }
            if (!requestList.isEmpty()) {
                mMapTileLoaderHandler.postMapTileImage(mRequestId, requestList, mMapRequestKey, mMapMode);
            }
        }

        // standaloneメッシュが必要な場合、メッシュデータを要求する
        if (isNeedStandaloneVFormat()) {
            List<TileCoordinate> meshTileList = Arrays.asList(renderContext.getMeshTiles());
            mMapTileLoaderHandler.postMapMeshData(meshTileList, mMapRequestKey);
        }
    }

}
