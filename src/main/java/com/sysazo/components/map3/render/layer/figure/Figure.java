/*
 * Base class for map overlay figures that FigureLayer culls and renders. It holds visibility,
 * priority, zoom range and a draw state. Each public setter calls update(), which forwards to the
 * registered listener so the layer redraws. render() skips invisible figures; subclasses provide
 * culling, drawing and release of resources.
 */
package com.sysazo.components.map3.render.layer.figure;

import android.content.Context;

import app.map.overlay.FloatRange;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

import com.sysazo.components.common.location.NTGeoRect;

/**
 * 地図のオーバーレイ用データの表示を実現する基底クラスです。
 */
public abstract class Figure {

    private int mPriority = 0;
    private boolean mIsVisible;
    private boolean mIsMapNoteOverlay;
    private FloatRange mZoomRange;
    protected Context mContext;
    private OnFigureStatusListener mOnFigureStatusListener;
    /**
     * Starts as READY. In REQUEST state, FigureLayer does not draw the figure and instead runs
     * onCreatRequest on a worker thread.
     */
    protected DrawState mFigureState;
    enum DrawState{
        REQUEST,
        READY
    }

    interface OnFigureStatusListener {
        /**
         * フィギュアの状態が変更されたことを通知する。
         */
        void onChangeStatus();
    }

    public Figure(Context context, boolean isMapNoteOverlay) {
        this.mContext = context;
        this.mIsVisible = true;
        this.mIsMapNoteOverlay = isMapNoteOverlay;
        this.mFigureState = DrawState.READY;
    }

    abstract boolean isInGeoRect(NTGeoRect geoRect);
    abstract void onRender(GraphicContext g, RenderContext m);
    void onRemovedLayer() {}
    void onAddedLayer() {}
    /**
     * Runs on a FigureLayer executor thread, not the render thread, while the figure is in REQUEST
     * state.
     */
    void onCreatRequest() {}
    /**
     * FigureLayer calls destroy from onDestroy for figures still in it. It calls dispose on the
     * render thread for removed figures, and onUnload for both current and removed figures.
     */
    abstract void destroy();
    abstract void dispose(GraphicContext g);
    public abstract void onUnload();


    /**
     * 地図へフィギュアの描画を実行する。
     *
     * @param gl3        GLコンテキスト
     * @param context 地図描画中の情報を保持するコンテキスト
     */
    final void render(GraphicContext gl3, RenderContext context) {
        if(!mIsVisible)
            return;
        this.onRender(gl3, context);
    }

    /**
     * 状態変更を通知するリスナーを設定する。
     *
     * @param listener 状態変更を通知するリスナー
     */
    final void setOnFigureStatusListener(OnFigureStatusListener listener) {
        mOnFigureStatusListener = listener;
    }

    /**
     * 描画状態を通知する。
     */
    final void update() {
        // There is no listener before the figure is added to a layer or after it is removed, so
        // changes made then request no redraw.
        if (mOnFigureStatusListener == null) {
            return;
        }
        mOnFigureStatusListener.onChangeStatus();
    }

    /**
     * 描画順（優先順位）を設定する。
     * 値が高い程、前面に描画される。
     *
     * @param priority 優先順位（値が高い程、前面に描画される）
     */
    public final void setPriority(int priority) {
        this.mPriority = priority;
        update();
    }

    /**
     * 描画順（優先順位）を取得する。
     * 値が高い程、前面に描画される。
     *
     * @return 優先順位（値が高い程、前面に描画される）
     */
    public final int getPriority() {
        return this.mPriority;
    }

    /**
     * フィギュアの表示状態を設定する。
     *
     * @param visible 表示状態
     */
    public synchronized final void setVisible(boolean visible) {
        mIsVisible = visible;
        update();
    }

    /**
     * フィギュアの表示状態を取得する。
     *
     * @return 表示状態
     */
    public final boolean isVisible() {
        return mIsVisible;
    }

    /**
     * MapNoteOverlayのフィギュアかどうかを取得する。
     *
     * @return MapNoteOverlayのフィギュアかどうか
     */
    public final synchronized boolean isMapNoteOverlay() {
        return mIsMapNoteOverlay;
    }

    /**
     * フィギュアの表示する範囲をズームで指定する。
     *
     * @param zoom 表示するズームを指定
     */
    public final void setZoomRange(FloatRange zoom) {
        mZoomRange = zoom;
        update();
    }

    /**
     * 表示するズームの範囲を取得する。
     */
    public final FloatRange getZoomRange() {
        return mZoomRange;
    }

    /**
     * 対応する範囲かどうかを他のズームを判定する。
     *
     * @param zoom 判定するズーム
     * @return true: 対応する範囲，false: 対応しない範囲
     */
    final boolean isValidZoom(float zoom) {
        // A null range accepts every zoom; otherwise the zoom must fall inside the range.
        if (mZoomRange == null) {
            return true;
        }
        if (!mZoomRange.contains(zoom)) {
            return false;
        }
        return true;
    }

    DrawState getFigureDrawState(){
        return mFigureState;
    }

}
