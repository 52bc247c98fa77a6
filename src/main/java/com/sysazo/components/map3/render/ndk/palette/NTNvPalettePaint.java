/*
 * Base for the annotation, icon and mark paints: it holds a native palette entry handle, and each
 * getter reads its value from native on every call, with no caching.
 */
package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * What the annotation, icon and mark paints share: they read their values from a native palette
 * entry. A handle of 0 is no entry.
 */
abstract class NTNvPalettePaint {

    static {
        // Loaded in the static initializer so every native getter below resolves before first use.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * Protected for subclasses; NTNvPalette passes 0 here for codes missing from its table.
     */
    protected final long mHandle;

    NTNvPalettePaint(long handle) {
        mHandle = handle;
    }

    public boolean isValid() {
        return mHandle != 0;
    }

    public int getColor() {
        return ndkGetColor(mHandle);
    }

    public float getFontSize() {
        return ndkGetFontSize(mHandle);
    }

    public float getScale() {
        // Only getScale checks the handle and returns 0 for handle 0; the other getters pass the
        // handle to native as it is.
        return isValid() ? ndkGetScale(mHandle) : 0;
    }

    public int getOrigin() {
        return ndkGetOrigin(mHandle);
    }

    public PointF getOffset() {
        // Each call builds a new PointF, so changing the result does not change the entry.
        return new PointF(ndkGetOffsetX(mHandle), ndkGetOffsetY(mHandle));
    }

    public Point getIconPos() {
        return new Point(ndkGetIconPosX(mHandle), ndkGetIconPosY(mHandle));
    }

    public boolean isBullet() {
        return ndkIsBullet(mHandle);
    }

    public boolean isForce() {
        return ndkIsForce(mHandle);
    }

    private static native int ndkGetColor(long handle);

    private static native float ndkGetFontSize(long handle);

    private static native float ndkGetScale(long handle);

    private static native int ndkGetOrigin(long handle);

    private static native float ndkGetOffsetX(long handle);

    private static native float ndkGetOffsetY(long handle);

    private static native int ndkGetIconPosX(long handle);

    private static native int ndkGetIconPosY(long handle);

    private static native boolean ndkIsBullet(long handle);

    private static native boolean ndkIsForce(long handle);
}
