/*
 * Base for one drawable shape with a visibility flag, a priority, an optional zoom range and a
 * draw state. render is the entry point the layer calls: it skips hidden figures and otherwise
 * delegates to the subclass's onRender. The priority, zoom range and visibility setters each call
 * update after storing the new value.
 */
package com.sysazo.components.map3.render.layer.postalcodeareapolygon;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoRect;

import app.map.overlay.FloatRange;

import app.render.gl.GraphicContext;

import app.map.RenderContext;

/**
 * 図形の基本クラス.
 */
public abstract class PostalCodeFigure {
    protected Context mContext;
    private boolean mIsVisible;
    private int mPriority = 0;
    private FloatRange mZoomRange;

    /**
     * Set to READY in the constructor; the layer renders only figures in that state.
     */
    protected DrawState mFigureState;
    private boolean mIsMapNoteOverlay;
    private OnFigureStatusListener mOnFigureStatusListener;

    interface OnFigureStatusListener {
    }

    enum DrawState {
        REQUEST,
        READY
    }

    public PostalCodeFigure(Context context, boolean isMapNoteOverlay) {
        mContext = context;
        mIsVisible = true;
        mIsMapNoteOverlay = isMapNoteOverlay;
        mFigureState = DrawState.READY;
    }

    final void setOnFigureStatusListener(OnFigureStatusListener listener) {
    }

    DrawState getFigureDrawState() {
        return mFigureState;
    }

    abstract void onRender(GraphicContext gc, final RenderContext renderContext);

    /**
     * Hidden figures return before onRender, so subclasses need no visibility check of their own.
     */
    final void render(GraphicContext gc, final RenderContext renderContext) {
        if (!mIsVisible) {
            return;
        }
        onRender(gc, renderContext);
    }

    void onCreatRequest() {
    }

    final void update() {
    }

    void onAddedLayer() {
    }

    void onRemovedLayer() {
    }

    abstract void dispose(GraphicContext gc);

    /**
     * 実装クラスが破棄処理を実装するためのメソッド.
     */
    abstract void destroy();

    /**
     * 優先順位を設定します.
     *
     * @param priority 優先順位
     */
    final public void setPriority(int priority) {
        mPriority = priority;
        update();
    }

    final public int getPriority() {
        return mPriority;
    }

    /**
     * 描画可能な地図のズーム範囲を指定します.
     * <p>
     * 指定がない場合はnullで指定範囲外処理がされません.
     *
     * @param range ズーム範囲
     */
    final public void setZoomRange(final FloatRange range) {
        mZoomRange = range;
        update();
    }

    final public FloatRange getZoomRange() {
        return mZoomRange;
    }

    /**
     * A null range means no limit, so every zoom is valid; otherwise the range's contains decides.
     */
    final boolean isValidZoom(float zoom) {
        if (mZoomRange == null) {
            return true;
        } else if (mZoomRange.contains(zoom)) {
            return true;
        }
        return false;
    }

    synchronized final public void setVisible(boolean f) {
        mIsVisible = f;
        update();
    }

    final public boolean isVisible() {
        return mIsVisible;
    }

    synchronized final public boolean isMapNoteOverlay() {
        return mIsMapNoteOverlay;
    }

    abstract public void onUnload();

    /**
     * Answers whether the figure's geographic extent overlaps the given rectangle.
     */
    abstract boolean isInGeoRect(final NTGeoRect geoRect);
}
