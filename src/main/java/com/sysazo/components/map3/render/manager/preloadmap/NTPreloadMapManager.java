/*
 * Keeps a pending set of mesh names, handed in through updatePreloadMap(set), and on each camera
 * update asks the map loader for their main data. The update runs only when the pending set is
 * non-empty and local mode is off; it first makes sure a meta result is held, then checks each
 * pending mesh against an LRU cache of meshes already known to be available. Meshes found are
 * dropped from the pending set, while the rest stay and are queued with the loader again on later
 * updates. Pause, stop, destroy, a new meta result or a change of worldwide map setting empty both
 * the pending set and the cache.
 */
package com.sysazo.components.map3.render.manager.preloadmap;

import com.sysazo.components.map3.options.access.loader.INTMapLoader;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.map.request.NTMapMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.util.LruCache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import callout.TrafficTypes;

import app.map.MapLayerController;

import app.render.gl.GraphicContext;

import app.map.RenderContext;

/**
 * 大雑把先読みマップ管理.
 */
public class NTPreloadMapManager extends NTAbstractGLManager {

    /**
     * デフォルトキャッシュサイズ.
     */
    private static final int DEFAULT_CACHE_SIZE = 1000;

    /**
     * マップデータのキャッシュ.
     */
    private LruCache<String, Object> mMeshCache;
    /**
     * 大雑把先読みマップデータロード.
     */
    private INTMapLoader mMapLoader;

    /**
     * キャッシュしているメッシュのリスト.
     */
    private List<String> mHasMeshList;
    /**
     * 大雑把先読みメッシュ名.
     */
    private LinkedHashSet<String> mPreloadMeshSet;

    /**
     * マップリクエストKey.
     */
    private NTMapRequestKey mMapRequestKey;
    /**
     * メタデータリクエスト結果情報.
     */
    private NTMapMetaRequestResult mMetaResult;
    /**
     * ローカルモードか否か.
     */
    private boolean mIsLocalMode;

    /**
     * The cache starts at 1000 entries and the request key is the default key; worldwide map and
     * local mode change later through their setters.
     */
    public NTPreloadMapManager(MapLayerController layerController, INTMapLoader loader) {
        super(layerController);
        mMapLoader = loader;

        mHasMeshList = new ArrayList<>();
        mPreloadMeshSet = new LinkedHashSet<>();

        mMeshCache = new LruCache<>(DEFAULT_CACHE_SIZE);

        mMapRequestKey = NTMapRequestKey.createDefaultKey();

        mIsLocalMode = false;
    }

    @Override
    public void init() {
    }

    @Override
    public synchronized void onDestroy() {
        clearCache();
        super.onDestroy();
    }

    @Override
    public synchronized void onPause() {
        clearCache();
        super.onPause();
    }

    @Override
    public synchronized void onStop() {
        clearCache();
        super.onStop();
    }

    /**
     * The graphic and render contexts are not used; the work depends only on the pending set
     * filled by the public updatePreloadMap.
     */
    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext context) {
        updatePreloadMap();
    }

    /**
     * 大雑把先読みマップ更新.
     *
     * @param meshNameSet 大雑把先読みマップリクエストするメッシュリスト.
     */
    public synchronized void updatePreloadMap(LinkedHashSet<String> meshNameSet) {
        // Names are added to what is still pending, so calls between updates accumulate, and a
        // name given twice is kept once.
        mPreloadMeshSet.addAll(meshNameSet);
        invalidate();
    }

    /**
     * キャッシュをクリアする.
     */
    private void clearCache() {
        mPreloadMeshSet.clear();
        mMeshCache.clear();
    }

    /**
     * mHasMeshList is scratch space for this pass: it collects the meshes known to be available,
     * which are removed from the pending set after the loop rather than during iteration, and it
     * is emptied at start and end.
     */
    private void fetchMainRequestIfNeeded() {
        mHasMeshList.clear();
        for (String meshName : mPreloadMeshSet) {
            //既にキャッシュされている場合はリクエスト不要
            if (mMeshCache.containsKey(meshName)) {
                // A name already in mMeshCache needs no loader call; the cache is given null
                // values, so only its keys are used.
                mHasMeshList.add(meshName);
                continue;
            }

            NTMapMainRequestParam mainRequestParam = new NTMapMainRequestParam(
                    mMapRequestKey, meshName, false, TrafficTypes.MapTheme.DEFAULT);
            // The loaded data itself is not kept here; a hit only records the mesh name, and a
            // miss queues a request on every update until a later pass finds it cached.
            if (mMapLoader.getMainCacheData(mainRequestParam) != null) {
                //キャッシュがあれば使う.
                mHasMeshList.add(meshName);
                mMeshCache.put(meshName, null);
            } else {
                mMapLoader.addMainRequestQueue(mainRequestParam);
            }
        }

        //取得済みのメッシュデータはリクエスト不要
        mPreloadMeshSet.removeAll(mHasMeshList);
        mHasMeshList.clear();
    }

    /**
     * メタリクエストを行う.
     * メモリ内にキャッシュがあれば取得し、なければリクエストキューに追加する.
     */
    private void fetchMetaRequestIfNeeded() {
        // A meta request is made when none is held or the loader does not report the held group as
        // latest; the first request uses the two-argument form, later ones pass true as a third
        // argument.
        if (mMetaResult == null || !mMapLoader.isLatestMeta(mMetaResult.getMetaInfoGroup())) {
            NTMapMetaRequestParam metaRequestParam;
            if (mMetaResult == null) {
                metaRequestParam = new NTMapMetaRequestParam(mMapRequestKey, mIsLocalMode);
            } else {
                metaRequestParam = new NTMapMetaRequestParam(mMapRequestKey, mIsLocalMode, true);
            }
            NTMapMetaRequestResult result = mMapLoader.getMetaCacheData(metaRequestParam);
            // A cached result is taken when none is held or the loader reports it as latest;
            // taking it calls clearCache, which also empties the pending set, so the rest of this
            // update has nothing to fetch until new names arrive.
            if (result != null) {
                // キャッシュより比較..
                if (mMetaResult == null || mMapLoader.isLatestMeta(result.getMetaInfoGroup())) {
                    mMetaResult = result;
                    clearCache();
                }
            } else {
                mMapLoader.addMetaRequestQueue(metaRequestParam);
            }
        }
    }

    /**
     * 大雑把先読みマップ更新.
     */
    private void updatePreloadMap() {
        if (mPreloadMeshSet.isEmpty()) {
            return;
        }

        //ローカルモードの場合は更新しない.
        if (mIsLocalMode) {
            // In local mode pending names are discarded rather than kept for later.
            mPreloadMeshSet.clear();
            return;
        }

        //メタリクエスト処理.
        fetchMetaRequestIfNeeded();
        // Until a meta result arrives the pending set is kept, so the same names are tried on the
        // next update.
        if (mMetaResult == null) {
            return;
        }

        //キャッシュの取得可能状況に応じて拡張する.
        mMeshCache.jumpUpCapacity(mPreloadMeshSet.size());

        //メインリクエスト処理.
        fetchMainRequestIfNeeded();
    }

    /**
     * 全国図のON/OFFを設定する。
     *
     * @param enable true:ON/false:OFF
     */
    public synchronized void setEnableWorldwideMap(boolean enable) {
        // Same setting: nothing happens. Otherwise a new key replaces the old one and both sets
        // are emptied, since the cached entries were recorded under the old key.
        if (mMapRequestKey.isWorldwideEnable() == enable) {
            return;
        }
        mMapRequestKey = new NTMapRequestKey(enable);
        clearCache();
        invalidate();
    }

    /**
     * ローカルモードのON/OFFを指定する。
     *
     * @param enable true:ON/false:OFF
     */
    public void setLocalMode(boolean enable) {
        // Only the flag changes here; nothing is cleared or invalidated, and the next update that
        // finds pending names in local mode discards them.
        if (mIsLocalMode == enable) {
            return;
        }
        mIsLocalMode = enable;
    }

}
