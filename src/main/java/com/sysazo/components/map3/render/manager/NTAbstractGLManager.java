/*
 * Abstract base for map components that hold a layer controller and react to the map's lifecycle
 * and GL events. The lifecycle, unload, camera and handler callbacks are empty defaults for
 * subclasses to override, and init is the only method they must implement. invalidate and the
 * helper getters all go through the controller's view options.
 */
package com.sysazo.components.map3.render.manager;

import android.content.Intent;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.map.overlay.LayerAccessor;
import app.map.overlay.OverlayController;
import app.map.overlay.MapViewAdapter;

import app.layer.LayerKind;

/**
 * MapGLContextを所有し，MapでのOpenGLイベントを受け取るためのコンポーネントです.
 * 
 * 
 */
public abstract class NTAbstractGLManager {

    protected final MapLayerController mMapGLContext;

    /**
     * コンストラクタ.
     * 
     * @param context MapGLContext
     */
    public NTAbstractGLManager(MapLayerController context) {
        mMapGLContext = context;
    }

    /**
     * マネージャーを初期化する際に呼び出されます.
     */
    public abstract void init();

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * アンロード時に呼び出されます.
     */
    public void onUnload() {
    }

    /**
     * 画面の更新に使用するカメラを設定及び更新します.
     * 
     * @param gc {@link app.render.gl.GraphicContext}
     * @param renderContext {@link app.map.RenderContext}
     */
    public void updateCamera(GraphicContext gc, final RenderContext renderContext) {
    }

    /**
     * エンジンに描画要求を出します.
     */
    public void invalidate() {
        // Asks the engine for a redraw rather than drawing directly.
        mMapGLContext.getViewOptions().invalidate();
    }

    public void notifyHandlerEvent(LayerKind kind, Intent data) {
    }

    /**
     * Each helper getter fetches from the view options on every call instead of caching the
     * result.
     */
    public MapViewAdapter getMapStatusHelper() {
        return mMapGLContext.getViewOptions().getMapStatusHelper();
    }

    public OverlayController getMapGLRendererHelper() {
        return mMapGLContext.getViewOptions().getMapGLRendererHelper();
    }

    public LayerAccessor getGLLayerHelper() {
        return mMapGLContext.getViewOptions().getGLLayerHelper();
    }
}
