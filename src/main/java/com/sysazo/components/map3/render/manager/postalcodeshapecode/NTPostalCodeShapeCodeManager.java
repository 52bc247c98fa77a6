/*
 * Works out which postal codes cover the visible map and passes them to the area polygon manager
 * on each camera update. The update does its work only from zoom level 12 up and while requests
 * are enabled. A scratch camera rescaled by REQUEST_SCALE gives the mesh names on screen, and the
 * meta data is checked first. Each mesh's code set then comes from a small LRU cache or, failing
 * that, from the loader's cache or its request queue. A change of the request flag, a new meta
 * serial or onStop empties the code cache.
 */
package com.sysazo.components.map3.render.manager.postalcodeshapecode;

import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeCodeLoader;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMainRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMetaRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request.NTPostalCodeShapeCodeMetaRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.util.LruCache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.map.MapCamera;
import app.map.MapLayerController;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

public class NTPostalCodeShapeCodeManager extends NTAbstractGLManager {

    private static final int REQUEST_SCALE = 2;
    private static final float SHOW_MIN_ZOOM_LEVEL = 12.0f;
    /**
     * Starts at one entry; updatePostalCodeShapeCode passes the visible mesh count to
     * jumpUpCapacity before each lookup pass.
     */
    private static final int DEFAULT_CACHE_SIZE = 1;

    private final INTPostalCodeShapeCodeLoader mPostalCodeShapeCodeLoader;
    /**
     * Maps a mesh name to the postal codes found in it; LinkedHashSet keeps the loader's order and
     * drops repeated codes.
     */
    private final LruCache<String, LinkedHashSet<String>> mCodeCache;
    private final MapCamera mCalculationCamera;
    private NTPostalCodeShapeCodeMetaRequestResult mMetaResult;

    /**
     * False until startPostalCodeShapeCode; while false, each update at or above the zoom
     * threshold empties the code cache and stops there.
     */
    private boolean mRequestEnable = false;

    public NTPostalCodeShapeCodeManager(MapLayerController layerController, INTPostalCodeShapeCodeLoader loader) {
        super(layerController);
        mPostalCodeShapeCodeLoader = loader;
        mCodeCache = new LruCache<>(DEFAULT_CACHE_SIZE);
        mCalculationCamera = new MapCamera();
    }

    /**
     * コードキャッシュをクリアする.
     */
    private void clearCache() {
        mCodeCache.clear();
    }

    /**
     * メインデータリクエストを行う.
     * メモリ内にキャッシュがあれば取得し、なければリクエストキューに追加する.
     *
     * @param needRequestMeshList 必要なメッシュ番号のリスト.
     */
    private void fetchMainRequestIfNeeded(List<String> needRequestMeshList) {
        for (String meshName : needRequestMeshList) {
            NTPostalCodeShapeCodeMainRequestParam param = new NTPostalCodeShapeCodeMainRequestParam(meshName);
            NTPostalCodeShapeCodeMainRequestResult result = mPostalCodeShapeCodeLoader.getMainCacheData(param);
            // A loader cache hit is stored in mCodeCache only, so its codes reach the polygon
            // manager on the next update, not this one; a miss is queued, and because the mesh
            // stays absent from mCodeCache it is asked for again on later updates.
            if (result != null) {
                //キャッシュがあれば使う.
                LinkedHashSet<String> set = new LinkedHashSet<>(result.getMainInfo().getCodeList());
                mCodeCache.put(result.getRequestParam().getMeshName(), set);
            } else {
                mPostalCodeShapeCodeLoader.addMainRequestQueue(param);
            }
        }
    }

    /**
     * メタデータリクエストを行う.
     * メモリ内にキャッシュがあれば取得し、なければリクエストキューに追加する.
     */
    private void fetchMetaRequestIfNeeded() {
        // Nothing to do when a meta result is held and the loader reports its serial as the
        // latest.
        if (mMetaResult != null
                && mPostalCodeShapeCodeLoader.isLatestMeta(mMetaResult.getMetaInfo().getSerial())) {
            return;
        }

        NTPostalCodeShapeCodeMetaRequestParam param;
        // The first request is built from an empty string, later ones from the serial held now.
        if (mMetaResult == null) {
            param = new NTPostalCodeShapeCodeMetaRequestParam("");
        } else {
            param = new NTPostalCodeShapeCodeMetaRequestParam(mMetaResult.getMetaInfo().getSerial());
        }
        NTPostalCodeShapeCodeMetaRequestResult result = mPostalCodeShapeCodeLoader.getMetaCacheData(param);
        // A cached meta result replaces the held one only when its serial differs, and then the
        // code cache is emptied and a redraw requested so stored code sets are rebuilt; with no
        // cached meta a request is queued and this update goes on with the meta it already holds.
        if (result != null) {
            // キャッシュより比較..
            if (mMetaResult == null || !mMetaResult.getMetaInfo().getSerial().equals(result.getMetaInfo().getSerial())) {
                // 指定地域と紐づけるn桁の郵便番号データの最新.
                mMetaResult = result;
                //新規取得取場合は一旦クリア.
                clearCache();
                invalidate();
            }
        } else {
            mPostalCodeShapeCodeLoader.addMetaRequestQueue(param);
        }
    }

    /**
     * Shared by start and stop: drops every cached code set and calls invalidate so the next
     * update rebuilds them from the loader.
     */
    private synchronized void refreshCondition() {
        clearCache();
        invalidate();
    }

    /**
     * 描画判定処理.
     *
     * @param context レンダー情報.
     */
    private void updatePostalCodeShapeCode(RenderContext context) {
        // Below zoom level 12 it returns before touching the cache, so cached code sets are kept
        // and no codes are passed to the polygon manager.
        float zoomLevel = context.getCamera().getTileZoomLevel();
        if (zoomLevel < SHOW_MIN_ZOOM_LEVEL) {
            //表示最小ズームレベル未満なので処理を行わない.
            return;
        }
        if (!mRequestEnable) {
            clearCache();
            return;
        }

        //画面座標からメッシュ名の取得.
        mCalculationCamera.set(context.getCamera());
        // The scratch camera is set from the render camera and then rescaled, so the scale change
        // is made on this instance; a null or empty mesh array ends the update before any meta or
        // main request.
        mCalculationCamera.setScaleInfoByTileZoomLevel(zoomLevel, REQUEST_SCALE);
        String[] meshNameList = mCalculationCamera.calcDrawRectMeshArray();
        if (meshNameList == null || meshNameList.length == 0) {
            return;
        }

        // メタリクエスト処理.
        fetchMetaRequestIfNeeded();

        //キャッシュの取得可能状況に応じて拡張する.
        mCodeCache.jumpUpCapacity(meshNameList.length);

        //必要なメッシュリストの取得.
        List<String> needRequestMeshList = new ArrayList<>();
        // For example, with meshes A and B on screen, A cached with codes 1 and 2 and B missing,
        // codeNameSet becomes {1, 2}, B goes to fetchMainRequestIfNeeded, and only {1, 2} is
        // passed to the polygon manager on this update.
        LinkedHashSet<String> codeNameSet = new LinkedHashSet<>();
        for (String meshName : meshNameList) {
            LinkedHashSet<String> codeListSet = mCodeCache.get(meshName);
            if (codeListSet != null) {
                //あるので利用.
                codeNameSet.addAll(codeListSet);
            } else {
                //ないので取得に行く.
                needRequestMeshList.add(meshName);
            }
        }

        //メインリクエスト処理.
        fetchMainRequestIfNeeded(needRequestMeshList);

        //表示必要な領域分のコードパラメータの設定.
        mMapGLContext.getPostalCodeShapeAreaPolygonManager().addPostalCodeShapeAreaPolygonSet(codeNameSet);
    }

    @Override
    public void init() {
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empties the code cache before the base class stop; onPause and onDestroy leave it as it is.
     */
    @Override
    public void onStop() {
        //キャッシュクリア.
        clearCache();
        super.onStop();
    }

    @Override
    public synchronized void updateCamera(GraphicContext gc, RenderContext context) {
        updatePostalCodeShapeCode(context);
    }

    /**
     * 郵便番号ごとの領域彩色通信開始.
     */
    public void startPostalCodeShapeCode() {
        // Only a real change of flag clears the cache and invalidates, so repeated start calls do
        // nothing.
        if (!mRequestEnable) {
            mRequestEnable = true;
            refreshCondition();
        }
    }

    /**
     * 郵便番号ごとの領域彩色通信停止.
     */
    public void stopPostalCodeShapeCode() {
        // As with start, a repeated stop call leaves the cache untouched.
        if (mRequestEnable) {
            mRequestEnable = false;
            refreshCondition();
        }
    }
}
