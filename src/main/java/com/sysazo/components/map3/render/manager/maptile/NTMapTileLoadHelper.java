package com.sysazo.components.map3.render.manager.maptile;

import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapMetaInfoGroup;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestResult;

import java.util.Locale;

import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;
import app.map.MapLayerController;
import callout.TrafficTypes;

/**
 * Fetches map meshes through the map loader: the metadata first, then one vformat blob per mesh.
 * Answers from the loader's cache and queues what it lacks; a later frame asks again.
 */
public class NTMapTileLoadHelper {

    private final MapLayerController mMapOptions;
    private final INTMapLoader mMapLoader;
    private final DatumStatus mDatumStatus;
    private NTMapMetaInfoGroup mMetaInfoGroup;
    private boolean mIsLocalMode;
    private TrafficTypes.MapTheme mDrawPriority = TrafficTypes.MapTheme.DEFAULT;

    public NTMapTileLoadHelper(MapLayerController mapOptions, INTMapLoader mapLoader, DatumStatus datumStatus) {
        mMapOptions = mapOptions;
        mMapLoader = mapLoader;
        mDatumStatus = datumStatus;
    }

    /** The mesh name of a tile, as the map server names tile meshes: zoom_x_y. */
    public static String toMeshName(TileCoordinate tile) {
        return String.format(Locale.US, "%d_%d_%d", tile.getZoom(), tile.getX(), tile.getY());
    }

    public DatumStatus getDatumStatus() {
        return mDatumStatus;
    }

    public synchronized NTMapMetaInfoGroup getMetaInfoGroup() {
        return mMetaInfoGroup;
    }

    /** Sets local mode; true when it changed. */
    public synchronized boolean setLocalMode(boolean isLocalMode) {
        boolean changed = mIsLocalMode != isLocalMode;
        mIsLocalMode = isLocalMode;
        return changed;
    }

    public synchronized void setDrawPriority(TrafficTypes.MapTheme drawPriority) {
        mDrawPriority = drawPriority;
    }

    /** True when the metadata is there (fetched now or before); otherwise it is queued. */
    public synchronized boolean prepareMeta(NTMapRequestKey key) {
        if (mMapLoader == null) {
            return false;
        }
        if (mMetaInfoGroup != null && mMapLoader.isLatestMeta(mMetaInfoGroup)) {
            return true;
        }
        NTMapMetaRequestParam param = new NTMapMetaRequestParam(key, mIsLocalMode);
        NTMapMetaRequestResult result = mMapLoader.getMetaCacheData(param);
        if (result == null) {
            mMapLoader.addMetaRequestQueue(param);
            return mMetaInfoGroup != null;
        }
        mMetaInfoGroup = result.getMetaInfoGroup();
        return true;
    }

    /** The vformat blob of a mesh, or null while it is being fetched. */
    public synchronized byte[] loadMesh(String meshName, NTMapRequestKey key) {
        if (mMapLoader == null || !prepareMeta(key)) {
            return null;
        }
        NTMapMainRequestParam param = new NTMapMainRequestParam(key, meshName, mIsLocalMode, mDrawPriority);
        NTMapMainRequestResult result = mMapLoader.getMainCacheData(param);
        if (result == null) {
            mMapLoader.addMainRequestQueue(param);
            return null;
        }
        return result.getVFormat();
    }
}
