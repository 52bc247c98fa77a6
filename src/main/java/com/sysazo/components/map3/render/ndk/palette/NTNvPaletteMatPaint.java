/*
 * Reads a native mat paint entry's fill colour, outline colour and line width once, in the
 * constructor, into two Android paints, then draws rectangles with them. The padding alone is read
 * from native on each call.
 */
package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The paint of the plate drawn under an annotation.
 */
public class NTNvPaletteMatPaint {

    static {
        // Loaded in the static initializer so the native getters the constructor calls resolve.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private final long mHandle;
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NTNvPaletteMatPaint(long handle) {
        mHandle = handle;
        mFill.setColor(ndkGetFillColor(handle));
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setColor(ndkGetLineColor(handle));
        mStroke.setStrokeWidth(ndkGetLineWidth(handle));
    }

    public boolean isValid() {
        return mHandle != 0;
    }

    public int getPadding() {
        // Unlike the colours and width, the padding is not cached and comes from native on each
        // call.
        return ndkGetPadding(mHandle);
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, mFill);
        // The outline is drawn over the fill only when its width is positive, e.g. 3.0 from a
        // density-3 palette; a width of 0 leaves just the fill.
        if (mStroke.getStrokeWidth() > 0) {
            canvas.drawRect(left, top, right, bottom, mStroke);
        }
    }

    private static native int ndkGetFillColor(long handle);

    private static native int ndkGetLineColor(long handle);

    private static native float ndkGetLineWidth(long handle);

    private static native int ndkGetPadding(long handle);
}
