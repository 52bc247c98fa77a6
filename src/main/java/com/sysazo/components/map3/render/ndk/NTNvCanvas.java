/*
 * Wraps a native canvas handle and holds four Java drawing callbacks (text, shape, symbol, one-way
 * arrow) that the native engine fetches through the private getters. The handle is made in the
 * constructor and released by destroy, after which getNative returns zero. Each callback is set
 * independently, so the engine sees only the ones a caller has set.
 */
package com.sysazo.components.map3.render.ndk;

import android.graphics.Path;

/**
 * A canvas of the native engine. The engine draws texts, shapes, symbols and one-way arrows by
 * calling back the Java canvases set here.
 */
public class NTNvCanvas {

    static {
        // Both libraries load once, when the class is first used, so the native methods are bound
        // before the constructor calls ndkCreate.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    public interface INTNvTextCanvas {
        boolean setFontPaint(long palette, long paletteMat);

        boolean drawText(String unicodeStr, float x, float y, int lineHeightOffset);

        boolean drawCityText(String unicodeStr, float x, float y, int startOrient, float fontSize, boolean isVirtical);
    }

    public interface INTNvShapeCanvas {
        boolean setStrokePaint(int lineStyle, int lineWidth, int color);

        boolean strokePath(Path shape);

        boolean setFillColor(int color);

        boolean setTexture(String texturePath);

        boolean fillPath(Path shape);

        boolean fillRect(float x1, float y1, float x2, float y2);

        boolean saveLayer();

        boolean restoreLayer();
    }

    public interface INTNvSymbolCanvas {
        boolean drawSymbol(int symbolKind, int symbolIndexInKind, float centerX, float centerY, float width, float height);
    }

    public interface INTNvOneWayCanvas {
        boolean drawOneWay(int symbolKind, int symbolIndexInKind, float centerX, float centerY, float width, float height, int offset);
    }

    /**
     * Native handle from ndkCreate; zero once destroy has run.
     */
    private long mInstance;
    /**
     * The four callbacks stay null until their setters run, and the native-facing getters then
     * hand back null.
     */
    private INTNvTextCanvas mTextCanvas;
    private INTNvShapeCanvas mShapeCanvas;
    private INTNvSymbolCanvas mSymbolCanvas;
    private INTNvOneWayCanvas mOneWayCanvas;

    public NTNvCanvas() {
        // The native canvas exists from construction, so getNative is usable at once.
        mInstance = ndkCreate();
    }

    public long getNative() {
        return mInstance;
    }

    public void setTextCanvas(INTNvTextCanvas canvas) {
        mTextCanvas = canvas;
    }

    public void setShapeCanvas(INTNvShapeCanvas canvas) {
        mShapeCanvas = canvas;
    }

    public void setSymbolCanvas(INTNvSymbolCanvas canvas) {
        mSymbolCanvas = canvas;
    }

    public void setOneWayCanvas(INTNvOneWayCanvas canvas) {
        mOneWayCanvas = canvas;
    }

    /**
     * Synchronized so two threads cannot destroy the same handle at the same moment.
     */
    public synchronized void destroy() {
        ndkDestroy(mInstance);
        // Zeroing the handle makes later getNative calls return 0 rather than the released handle.
        mInstance = 0;
    }

    // Called from native code.
    @SuppressWarnings("unused")
    private INTNvTextCanvas getTextCanvas() {
        return mTextCanvas;
    }

    // Called from native code.
    @SuppressWarnings("unused")
    private INTNvShapeCanvas getShapeCanvas() {
        return mShapeCanvas;
    }

    // Called from native code.
    @SuppressWarnings("unused")
    private INTNvSymbolCanvas getSymbolCanvas() {
        return mSymbolCanvas;
    }

    // Called from native code.
    @SuppressWarnings("unused")
    private INTNvOneWayCanvas getOneWayCanvas() {
        return mOneWayCanvas;
    }

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);
}
