/*
 * Wraps a native line paint handle; the widths and the colour are read from native on each call
 * rather than cached.
 */
package com.sysazo.components.map3.render.ndk.palette;

/**
 * The paint of a line: an inner stroke and an optional outline.
 */
public class NTNvPalettePolylinePaint {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private final long mHandle;

    public NTNvPalettePolylinePaint(long handle) {
        mHandle = handle;
    }

    public boolean hasInPaint() {
        // An inner stroke exists when the handle is set and the inner width is positive.
        return mHandle != 0 && getInWidth() > 0;
    }

    public boolean hasOutPaint() {
        // An outline shows only when it is wider than the inner stroke: inner 3 and outer 5 give
        // true, while the outer width 0 NTNvPalette sets gives false.
        return mHandle != 0 && getOutWidth() > getInWidth();
    }

    public int getInWidth() {
        return ndkGetInWidth(mHandle);
    }

    public int getOutWidth() {
        return ndkGetOutWidth(mHandle);
    }

    public int getInColor() {
        return ndkGetInColor(mHandle);
    }

    private static native int ndkGetInWidth(long handle);

    private static native int ndkGetOutWidth(long handle);

    private static native int ndkGetInColor(long handle);
}
