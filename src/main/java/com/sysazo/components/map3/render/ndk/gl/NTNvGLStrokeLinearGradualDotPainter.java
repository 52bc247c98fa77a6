/*
 * Creates a native dot painter of a given radius whose colors are set per position through a map,
 * plus separate colors for data below the minimum and above the maximum. No texture is used, so
 * onUnload and preRender do nothing, and destroy frees the native painter.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Color;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.render.gl.GraphicContext;

public class NTNvGLStrokeLinearGradualDotPainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private long mInstance = 0;

    private native long ndkCreate(float radius);

    private native boolean ndkSetColor(long painter, int position, int r, int g, int b);

    private native boolean ndkDestroy(long painter);

    private native boolean ndkSetLessThanMinDataColor(long painter, int color);

    private native boolean ndkSetMoreThanMaxDataColor(long painter, int color);

    /**
     * コンストラクタ.
     *
     * @param radius 点の半径
     */
    public NTNvGLStrokeLinearGradualDotPainter(float radius) {
        mInstance = ndkCreate(radius);
    }

    @Override
    public long getNative() {
        return mInstance;
    }

    @Override
    public void onUnload() {
        // Do nothing.
    }

    @Override
    public void preRender(GraphicContext glContext) {
        // Do nothing.
    }

    @Override
    public void destroy(GraphicContext glContext) {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    /**
     * カラーを設定します.
     *
     * @param position 位置
     * @param r        赤の設定値
     * @param g        緑の設定値
     * @param b        青の設定値
     */
    private void setColor(int position, int r, int g, int b) {
        ndkSetColor(mInstance, position, r, g, b);
    }


    /**
     * カラーを設定します.
     *
     * @param colorMap カラーのマップ
     */
    public void setColorMap(Map<Integer, Integer> colorMap) {
        // Each entry sends its key as the position and the value's red, green and blue; alpha is
        // dropped, an empty map sends nothing, and entries go in the map's iteration order. A null
        // key or value fails on unboxing.
        Iterator<Entry<Integer, Integer>> iterator = colorMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<Integer, Integer> entry = iterator.next();
            Integer color = entry.getValue();
            setColor(entry.getKey(), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * 設定値未満のデータのカラーを設定します.
     */
    public void setLessThanMinDataColor(int color) {
        // Unlike setColorMap, this color goes to native code as a packed int, alpha included.
        ndkSetLessThanMinDataColor(mInstance, color);
    }

    /**
     * 設定値より大きなデータのカラーを設定します.
     */
    public void setMoreThanMaxDataColor(int color) {
        ndkSetMoreThanMaxDataColor(mInstance, color);
    }
}
