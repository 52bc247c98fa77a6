/*
 * Keeps the snow cover layer supplied with data. On each camera update, if the layer is enabled
 * and holds no snow cover, it reads the loader's cached main data, builds a snow cover map in the
 * current datum and sets it on the layer. On a cache miss it queues a request instead and checks
 * again on later camera updates. refresh and onStop clear the layer's data so the next camera
 * update fetches it again. init must run first, because all of these use the layer it looks up.
 */
package com.sysazo.components.map3.render.manager.snowcover;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.options.access.loader.INTSnowCoverLoader;
import com.sysazo.components.map3.options.access.loader.common.value.snowcover.request.NTSnowCoverMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.snowcover.request.NTSnowCoverMainRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

import animator.MapFacade;

import app.map.snowcover.SnowCoverLayer;

import app.map.snowcover.SnowCoverMap;

import app.map.MapLayerController;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

public class NTSnowCoverManager extends NTAbstractGLManager {

    private final INTSnowCoverLoader mSnowCoverLoader;
    private SnowCoverLayer mSnowCoverLayer;
    private MapFacade.MapMarkerListener mCallback;

    public NTSnowCoverManager(MapLayerController mapLayerController, INTSnowCoverLoader snowCoverLoader) {
        super(mapLayerController);
        mSnowCoverLoader = snowCoverLoader;
    }

    @Override
    public void init() {
        // The layer comes from the shared view options, and this field stays null until init runs.
        mSnowCoverLayer = mMapGLContext.getViewOptions().getLayerManager().getSnowCoverLayer();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clearing before super.onStop means a restarted manager fetches again on its first camera
        // update.
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void onUnload() {
        super.onUnload();
    }

    private void clearCache() {
        mSnowCoverLayer.setSnowCover(null);
    }

    public synchronized void refresh() {
        clearCache();
    }

    public synchronized void setSnowCoverCallback(MapFacade.MapMarkerListener callback) {
    }

    @Override
    public synchronized void updateCamera(GraphicContext gLContext, RenderContext context) {
        updateSnowCover();
    }

    private void updateSnowCover() {
        // A disabled layer is never fetched for, and an existing snow cover stops any further
        // loader queries.
        if (!mSnowCoverLayer.isEnabled()) {
            return;
        }

        if (mSnowCoverLayer.hasSnowCover()) {
            return;
        }
        
        fetchSnowCoverIfNeeded();
    }

    private void fetchSnowCoverIfNeeded() {
        NTSnowCoverMainRequestParam param = new NTSnowCoverMainRequestParam();
        // A fresh default request param is built each time, and a null result means no cached data
        // yet.
        NTSnowCoverMainRequestResult result = mSnowCoverLoader.getMainCacheData(param);
        if (result != null) {
            NTDatum datum = mMapGLContext.getViewOptions().getDatumStatus().getDatum();
            SnowCoverMap snowCoverMap = new SnowCoverMap(result.getMainInfo().getParseData(), datum);
            mSnowCoverLayer.setSnowCover(snowCoverMap);
            invalidate();
        } else {
            // After queuing, the layer still has no snow cover, so the next camera update checks
            // the cache again.
            mSnowCoverLoader.addMainRequestQueue(param);
        }
    }
}
