/*
 * Polygon figure that keeps a fill color, an outline color, an outline width and a geographic
 * bounding rectangle, and draws through an optional native GL polygon. Each setter stores its
 * value in a field and, when the GL polygon already exists, also pushes the value there. destroy
 * releases the GL polygon and forgets the bounds. After that, rendering does nothing and
 * intersection tests return false.
 */
package com.sysazo.components.map3.render.layer.postalcodeareapolygon;

import android.content.Context;
import android.graphics.Color;

import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.gl.polygon.NTNvGLPolygon;

import app.render.gl.GraphicContext;

import app.map.RenderContext;

/**
 * ポリゴン図形を表す抽象クラス.
 */
public abstract class PostalCodePolygonFigure extends PostalCodeFigure {
    /**
     * The default fill is the outline color with alpha 0x40 instead of 0xff, so the fill is
     * translucent while the outline is opaque.
     */
    private static final int DEFAUL_CENTER_COLOR = Color.argb(0x40, 0xff, 0, 0x40);
    private static final int DEFAUL_OUTSIDE_OLOR = Color.argb(0xff, 0xff, 0, 0x40);

    protected NTNvGLPolygon mNvGlPolygon;
    /**
     * Fill, outline color and width start at these defaults and keep any later setter values even
     * while mNvGlPolygon is null.
     */
    protected int mColor = DEFAUL_CENTER_COLOR;
    protected int mLineColor = DEFAUL_OUTSIDE_OLOR;
    protected float mLineWidth = 0.0f;

    protected NTGeoRect mGeoRect;

    public PostalCodePolygonFigure(Context context, boolean isMapNoteOverlay) {
        super(context, isMapNoteOverlay);
    }

    /**
     * ポリゴン領域に表示する色を取得します.
     */
    public int getColor() {
        return mColor;
    }

    /**
     * ポリゴン領域に表示する色を設定します.
     */
    public synchronized void setColor(int color) {
        mColor = color;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setColor(color);
        }
        update();
    }

    /**
     * ポリゴンの外枠線の色を取得します.
     */
    public int getLineColor() {
        return mLineColor;
    }

    /**
     * ポリゴンの外枠線の色を設定します.
     */
    public synchronized void setLineColor(int lineColor) {
        mLineColor = lineColor;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setLineColor(lineColor);
        }
        update();
    }

    /**
     * ポリゴンの外枠線のの太さを取得します.
     */
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * ポリゴンの外枠線の太さを設定します.
     */
    public synchronized void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        if (mNvGlPolygon != null) {
            mNvGlPolygon.setLineWidth(lineWidth);
        }
        update();
    }

    /**
     * ポリゴンの位置を示すジオレクトを取得します.
     */
    public NTGeoRect getGeoRect() {
        return mGeoRect;
    }

    @Override
    void destroy() {
        destroyGLPolygon();
    }

    /**
     * Clearing mGeoRect together with the polygon makes isInGeoRect return false afterwards; a
     * second call finds null and does nothing.
     */
    protected synchronized void destroyGLPolygon() {
        if (mNvGlPolygon != null) {
            mNvGlPolygon.destroy();
            mNvGlPolygon = null;
            mGeoRect = null;
        }
    }

    @Override
    public void onUnload() {
    }

    @Override
    synchronized void onRender(GraphicContext gc, final RenderContext renderContext) {
        // With no GL polygon, either before one is assigned or after destroy, nothing is drawn.
        if (mNvGlPolygon == null) {
            return;
        }
        mNvGlPolygon.render(gc, renderContext.getCamera());
    }

    @Override
    void dispose(GraphicContext gc) {
    }

    /**
     * Without bounds the figure counts as outside every rectangle.
     */
    @Override
    synchronized boolean isInGeoRect(NTGeoRect geoRect) {
        if (mGeoRect == null) {
            return false;
        }
        return mGeoRect.intersects(geoRect);
    }
}
