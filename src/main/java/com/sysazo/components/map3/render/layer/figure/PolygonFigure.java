/*
 * Abstract figure that draws through a native NTNvGLPolygon and culls with a geographic rect, both
 * set by subclasses. Until they exist, the figure is culled out and draws nothing. Color, line
 * color and line width are stored in fields and pushed to the polygon only when it exists, so the
 * getters return the settings even when no polygon has been built yet.
 */
package com.sysazo.components.map3.render.layer.figure;

import android.content.Context;
import android.graphics.Color;

import app.render.gl.GraphicContext;
import app.map.RenderContext;

import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.gl.polygon.NTNvGLPolygon;

/**
 * ポリゴン情報の描画を実現するクラスです。
 */
public abstract class PolygonFigure extends Figure {

    private static final int DEFAUL_CENTER_COLOR = Color.argb(64, 255, 0, 64);
    private static final int DEFAUL_OUTSIDE_OLOR = Color.argb(255, 255, 0, 64);

    /**
     * Null until a subclass creates it; destroyGLPolygon sets it back to null together with
     * mGeoRect.
     */
    protected NTNvGLPolygon mNvGlPolygon;
    protected NTGeoRect mGeoRect;

    protected int mColor = DEFAUL_CENTER_COLOR;
    protected int mLineColor = DEFAUL_OUTSIDE_OLOR;
    protected float mLineWidth = 0f;

    /**
     * ポリゴン情報を描画するフィギュアを生成する。
     *
     * @param context  オーバーレイを表示するコンテキスト
     */
    public PolygonFigure(Context context, boolean isMapNoteOverlay) {
        super(context, isMapNoteOverlay);
    }

    /**
     * The native buffer is freed here, while dispose does nothing, so this is the only place the
     * shown code releases it.
     */
    @Override void destroy() {
        destroyGLPolygon();
    }

    @Override
    void dispose(GraphicContext gl3) {
    }

    @Override
    boolean isInGeoRect(NTGeoRect geoRect) {
        // Without a rect the figure is never drawn, because FigureLayer checks the rect first and
        // skips the figure.
        if (mGeoRect == null) {
            return false;
        }
        return mGeoRect.intersects(geoRect);
    }

    @Override
    synchronized void onRender(GraphicContext gl3, RenderContext context) {
        if (mNvGlPolygon == null) {
            return;
        }
        mNvGlPolygon.render(gl3, context.getCamera());
    }

    @Override
    public void onUnload() {
    }

    /**
     * ポリゴンの色を設定する。
     *
     * @param color 色
     */
    public synchronized void setColor(int color) {
        mColor = color;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setColor(color);
        }
        update();
    }

    /**
     * ポリゴンの枠線の色を設定する。
     *
     * @param color 枠線の色
     */
    public synchronized void setLineColor(int color) {
        mLineColor = color;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setLineColor(color);
        }
        update();
    }

    /**
     * ポリゴンの枠線の太さを設定する。
     *
     * @param lineWidth 枠線の太さ(ピクセル)
     */
    public synchronized void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setLineWidth(lineWidth);
        }
        update();
    }

    /**
     * ステンシルを有効にすることで３D地図と重なった場合に、交差判定を無視します。
     *
     * @param enabled true:ステンシル有効, false：ステンシル無効
     */
    public synchronized void setStencilEnabled(boolean enabled) {
        // The stencil flag is not stored in a field, so this has no lasting effect when no polygon
        // exists yet.
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setStencilEnabled(enabled);
        }
        update();
    }

    /**
     * (内部処理用）ポリゴンの色を取得する。
     *
     * @return ポリゴンの色
     */
    public int getColor() {
        return mColor;
    }

    /**
     * (内部処理用）ポリゴンの枠線の色を取得する。
     *
     * @return 枠線の色
     */
    public int getLineColor() {
        return mLineColor;
    }

    /**
     * (内部処理用）ポリゴンの枠線の太さを取得する。
     *
     * @return 枠線の太さ
     */
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * ジオレクトを取得する。
     *
     * @return ジオレクト
     */
    public NTGeoRect getGeoRect() {
        return mGeoRect;
    }

    /**
     * ポリゴンのネイティブバッファを破棄する。
     */
    protected synchronized void destroyGLPolygon() {
        if (mNvGlPolygon != null) {
            mNvGlPolygon.destroy();
            mNvGlPolygon = null;
            // The rect is cleared with the polygon, so the figure is culled until a new polygon
            // and rect are built.
            mGeoRect = null;
        }
    }
}
