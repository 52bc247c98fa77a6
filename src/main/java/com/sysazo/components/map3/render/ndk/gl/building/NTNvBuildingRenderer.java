/*
 * Drives a native building renderer through its handle. The constructor attaches a mesh loader and
 * an initial alpha, and draw renders only at one mesh scale. Changes to alpha, exclusion
 * rectangles and the palette clear the native cache, while changes to shadow color and time clear
 * only the shadow cache. Alpha, shadow color, shadow enabled and the shadow calendar are mirrored
 * in Java fields, so repeating the same setting skips the native call.
 */
package com.sysazo.components.map3.render.ndk.gl.building;

import android.graphics.Rect;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import java.util.Calendar;

import app.render.gl.GraphicContext;

public class NTNvBuildingRenderer {

    /** 建物を描画するメッシュスケール */
    private static int BUILDING_SCALE = 4;
    /** 建物表示時の透過情報 */
    private float mAlpha;
    /** 初期のアルファ */
    private static final char DEFAULT_COLOR_ALPHA = 192;
    /** 初期のシャドウの色 */
    private static final int DEFAULT_SHADOW_COLOR = -1073741824;
    /** シャドウの有効可否 */
    private boolean mShadowEnabled = false;
    /** シャドウの色 */
    private int mShadowColor = DEFAULT_SHADOW_COLOR;
    /** シャドウ用のカレンダー */
    private Calendar mShadowCalendar = null;

    /** Nativeインスタンス */
    private long mInstance;

    /**
     * The loader must be non-null because its native handle is read at once. The native alpha
     * starts at 192 and mAlpha at 192/255, about 0.753, so the two values match.
     */
    public NTNvBuildingRenderer(INTNvMeshLoader loader) {
        mInstance = ndkCreate();
        ndkSetLoader(mInstance, loader.getNative());
        ndkSetColorAlpha(mInstance, DEFAULT_COLOR_ALPHA);
        mAlpha = (float)DEFAULT_COLOR_ALPHA / (float)255;
    }

    public void clearCache() {
        ndkClearCache(mInstance);
    }

    public void clearExclude() {
        // Drops every exclusion rectangle, then clears the cache that was built with them.
        ndkClearExcludes(mInstance);
        ndkClearCache(mInstance);
    }

    public void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public void dispose() {
        ndkDisposeAll(mInstance);
    }

    public synchronized boolean draw(GraphicContext graphicContext, NTNvProjectionCamera camera) {
        // Returns false with no native call unless the camera mesh scale equals BUILDING_SCALE
        // (4); for example, a camera at scale 3 gets false.
        final int scale = camera.getMeshScale();
        if (BUILDING_SCALE != scale) {
            return false;
        }
        final long instanceNative = graphicContext.getNative().getInstance();
        return ndkRender(mInstance, instanceNative, camera.getNative());
    }

    public float getAlpha() {
        return mAlpha;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public boolean isShadowEnabled() {
        return mShadowEnabled;
    }

    public synchronized void setAlpha(float alpha) {
        if (alpha == mAlpha) {
            return;
        }
        // The fraction becomes a 0–255 char by truncation, so 0.5 gives 127.5 and then 127. The
        // cache is cleared after the new alpha is set.
        ndkSetColorAlpha(mInstance, (char)(255.0f * alpha));
        clearCache();
        mAlpha = alpha;
    }

    public void setExcludes(Rect[] excludes) {
        // A null array is ignored, but an empty array is still passed to the native side.
        if (excludes == null) {
            return;
        }
        ndkSetExcludes(mInstance, excludes);
        ndkClearCache(mInstance);
    }

    public void setPalette(INTNvPalette palette) {
        if (palette == null) {
            return;
        }
        ndkClearCache(mInstance);
        ndkSetPalette(mInstance, palette.getNative());
    }

    public synchronized void setShadowCalendar(Calendar calendar) {
        if (calendar == null) return;
        // Compares against the stored copy. Because equals is false while nothing is stored, the
        // first non-null call always goes ahead.
        if (calendar.equals(mShadowCalendar)) return;

        // Stores a clone, so later changes to the caller's calendar do not affect the comparison
        // above.
        mShadowCalendar = (Calendar) calendar.clone();
        // Subtracts the zone's raw offset, which leaves out daylight saving, then divides by 1000
        // with truncation. For example, 32,401,500 ms with a raw offset of 32,400,000 gives 1,500
        // ms and then 1 s.
        final long utcMiliSeconds = mShadowCalendar.getTimeInMillis() - mShadowCalendar.getTimeZone().getRawOffset();
        final long utcSeconds = utcMiliSeconds / 1000; // msec -> sec
        ndkSetShadowTime(mInstance, utcSeconds);
        ndkClearShadowCache(mInstance);
    }

    public synchronized void setShadowColor(int color) {
        if (mShadowColor == color) return;

        ndkSetShadowColor(mInstance, color);
        ndkClearShadowCache(mInstance);
        mShadowColor = color;
    }

    public synchronized void setShadowEnabled(boolean enabled) {
        if (mShadowEnabled == enabled) return;

        // Toggling shadows clears no cache, unlike the shadow color and time setters.
        ndkSetShadowEnabled(mInstance, enabled);
        mShadowEnabled = enabled;
    }

    private native boolean ndkClearCache(long instance);

    private native boolean ndkClearExcludes(long instance);

    private native boolean ndkClearShadowCache(long instance);

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkDisposeAll(long instance);

    private native boolean ndkRender(long instance, long handle, long camInstanceNative);

    private native boolean ndkSetColorAlpha(long instance, char alpha);

    private native boolean ndkSetExcludes(long instance, Rect[] rects);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSetPalette(long instance, long palette);

    private native boolean ndkSetShadowColor(long instance, int color);

    private native boolean ndkSetShadowEnabled(long instance, boolean enabled);

    private native boolean ndkSetShadowTime(long instance, long time);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }
}
