/*
 * Bridges the load helper and the heap mesh loader. postMapMeshData walks the tiles, skips meshes
 * already cached, asks the helper for each missing blob and pushes the ones returned. It then
 * calls onUpdateSpec when the helper's meta group object changed and onUpdate when anything was
 * pushed. postMapTileImage runs that pass first, then hands the listener a blank tile bitmap for
 * every tile whose mesh is cached. The handler's monitor guards the mesh loader, listener and last
 * meta; helper and listener calls run outside it. onDestroy nulls the mesh loader and init
 * recreates it, so every use checks for null.
 */
package com.sysazo.components.map3.render.manager.maptile;

import android.graphics.Bitmap;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.INTMapSatelliteLoader;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfo;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;
import com.sysazo.components.map3.render.manager.maptile.type.NTMapTileLoadData;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.map.overlay.TileCoordinate;
import callout.TrafficTypes;

/**
 * Feeds the map tile manager: mesh blobs fetched through the load helper go into the heap mesh
 * loader the road and building layers read; the listener hears when new data arrived.
 */
public class NTMapTileLoaderHandler {

    /** What the tile manager provides and is told. */
    public interface NTOnMapTileLoaderHandlerEventListener {
        /**
         * Called with the default region only; a null result means tiles are not handed out yet.
         */
        INTNvPalette getPalette(NTMapRegion mapRegion);

        void onLoadMapTile(NTMapTileLoadData tileLoadData);

        /**
         * Called once per postMapMeshData pass in which at least one blob was pushed.
         */
        void onUpdate();

        /**
         * Called when the helper's meta group is a different object from the one seen on the
         * previous pass, including the first non-null group.
         */
        void onUpdateSpec();
    }

    /**
     * Starting capacity; jumpUpVFormatCache raises it when a request covers more tiles.
     */
    private static final int DEFAULT_MESH_CAPACITY = 32;
    private static final int TILE_SIZE = 256;
    /**
     * -1 stands for no limit, and clearMaxScale restores it.
     */
    private static final int NO_MAX_SCALE = -1;

    private final NTMapTileLoadHelper mLoadHelper;
    private final INTMapSatelliteLoader mSatelliteLoader;
    private NTOnMapTileLoaderHandlerEventListener mListener;
    private NTNvHeapMeshLoader mMeshLoader;
    /**
     * Compared by reference only, never with equals.
     */
    private NTMapMetaInfoGroup mLastMeta;
    private int mMaxScale = NO_MAX_SCALE;
    private float[] mDashIntervals;

    public NTMapTileLoaderHandler(NTMapTileLoadHelper loadHelper, INTMapSatelliteLoader satelliteLoader) {
        mLoadHelper = loadHelper;
        mSatelliteLoader = satelliteLoader;
        // Created here so the handler works without init; init only recreates it after onDestroy.
        mMeshLoader = new NTNvHeapMeshLoader(DEFAULT_MESH_CAPACITY);
    }

    public synchronized void setListener(NTOnMapTileLoaderHandlerEventListener listener) {
        mListener = listener;
    }

    public synchronized void init() {
        if (mMeshLoader == null) {
            mMeshLoader = new NTNvHeapMeshLoader(DEFAULT_MESH_CAPACITY);
        }
    }

    public synchronized void onPause() {
    }

    /**
     * After this, pushes and cache checks are skipped until init runs again.
     */
    public synchronized void onDestroy() {
        if (mMeshLoader != null) {
            mMeshLoader.destroy();
            mMeshLoader = null;
        }
    }

    public synchronized NTNvHeapMeshLoader getMeshLoader() {
        return mMeshLoader;
    }

    public synchronized void clearCache() {
        if (mMeshLoader != null) {
            mMeshLoader.clear();
        }
    }

    public boolean hasSatelliteLoader() {
        return mSatelliteLoader != null;
    }

    public boolean setLocalMode(boolean isLocalMode) {
        return mLoadHelper.setLocalMode(isLocalMode);
    }

    public void setMapDrawPriority(TrafficTypes.MapTheme drawPriority) {
        mLoadHelper.setDrawPriority(drawPriority);
    }

    /** Limits the mesh scale drawn; true when it changed. */
    public synchronized boolean setMaxScale(int maxScale) {
        // Setting 12 twice returns true and then false.
        boolean changed = mMaxScale != maxScale;
        mMaxScale = maxScale;
        return changed;
    }

    public synchronized boolean clearMaxScale() {
        return setMaxScale(NO_MAX_SCALE);
    }

    public synchronized int getMaxScale() {
        return mMaxScale;
    }

    public synchronized void setAdjustableDashIntervals(float[] dashIntervals) {
        // Cloned so later writes to the caller's array do not reach this copy.
        mDashIntervals = dashIntervals == null ? null : dashIntervals.clone();
    }

    /** No tile images are being made (they are drawn from the meshes), so never busy. */
    public boolean getIsCreateBusy() {
        return false;
    }

    /** The copyright notices of the map metadata for a zoom level. */
    public Set<String> createCopyright(int zoom, NTGeoLocation location, TrafficTypes.MapType mapMode) {
        // The LinkedHashSet drops notices repeated across meta infos and keeps the order they were
        // first seen.
        Set<String> out = new LinkedHashSet<>();
        NTMapMetaInfoGroup group = mLoadHelper.getMetaInfoGroup();
        if (group == null || group.getMapMetaInfoList() == null) {
            return out;
        }
        for (NTMapMetaInfo info : group.getMapMetaInfoList()) {
            List<String> notices = info.getCopyright() == null ? null : info.getCopyright().get(String.valueOf(zoom));
            if (notices != null) {
                out.addAll(notices);
            }
        }
        return out;
    }

    public synchronized void jumpUpVFormatCache(List<TileCoordinate> tiles) {
        // Grows only: with capacity 32, 40 tiles raise it to 40, and 20 tiles leave it unchanged.
        if (mMeshLoader != null && tiles.size() > mMeshLoader.getCapacity()) {
            mMeshLoader.jumpUpCapacity(tiles.size());
        }
    }

    /**
     * Tiles are drawn from their meshes: their mesh data is fetched, and each tile whose mesh is
     * there goes to the manager as a tile image made with the map tile palette (the renderer
     * stand-in draws nothing on it). Without the palette the tiles wait for a later frame.
     */
    public void postMapTileImage(long requestId, Collection<TileCoordinate> tiles, NTMapRequestKey key, TrafficTypes.MapType mapMode) {
        // Fetching first lets meshes that arrive during this call count in the loop below.
        postMapMeshData(tiles, key);
        NTOnMapTileLoaderHandlerEventListener listener;
        synchronized (this) {
            listener = mListener;
        }
        if (listener == null || listener.getPalette(NTMapRegion.createDefaultRegion()) == null) {
            return;
        }
        for (TileCoordinate tile : tiles) {
            synchronized (this) {
                // Locked per tile, because onDestroy can null the mesh loader between tiles.
                if (mMeshLoader == null || !mMeshLoader.hasCache(NTMapTileLoadHelper.toMeshName(tile))) {
                    continue;
                }
            }
            listener.onLoadMapTile(new NTMapTileLoadData(requestId, tile,
                    Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)));
        }
    }

    public void postMapMeshData(Collection<TileCoordinate> tiles, NTMapRequestKey key) {
        boolean loaded = false;
        for (TileCoordinate tile : tiles) {
            String meshName = NTMapTileLoadHelper.toMeshName(tile);
            synchronized (this) {
                // Cached meshes are not requested again; with no mesh loader, nothing is fetched
                // at all.
                if (mMeshLoader == null || mMeshLoader.hasCache(meshName)) {
                    continue;
                }
            }
            // Runs outside the lock; null means the blob was queued, and the tile is tried again
            // on a later call.
            byte[] data = mLoadHelper.loadMesh(meshName, key);
            if (data != null) {
                synchronized (this) {
                    // Checked again because onDestroy may have run while loadMesh was working.
                    if (mMeshLoader != null) {
                        mMeshLoader.push(meshName, data);
                        loaded = true;
                    }
                }
            }
        }
        NTOnMapTileLoaderHandlerEventListener listener;
        boolean metaChanged;
        synchronized (this) {
            listener = mListener;
            NTMapMetaInfoGroup meta = mLoadHelper.getMetaInfoGroup();
            // A new group object counts as a change even if its content is equal; null followed by
            // null does not.
            metaChanged = meta != mLastMeta;
            mLastMeta = meta;
        }
        // The spec notice is sent before the data notice.
        if (listener != null && metaChanged) {
            listener.onUpdateSpec();
        }
        if (listener != null && loaded) {
            listener.onUpdate();
        }
    }
}
