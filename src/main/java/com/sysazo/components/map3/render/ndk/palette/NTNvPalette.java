/*
 * Builds a map palette from a copied table of code-to-colour entries and a display density, with a
 * native palette handle holding the mode and layer. Each paint getter looks up the code, creates a
 * native paint, fills it from the colour and density, and wraps it; a code missing from the table
 * gives a wrapper around handle 0. Every paint handle made is recorded so that destroy can release
 * them all before the palette handle. The symbol and mark images share one cell that is made on
 * first use.
 */
package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A palette read from a palette archive's colour table: each code has one colour, and the paints
 * it hands out are native paint records filled from that colour and the display density.
 */
public class NTNvPalette implements INTNvPalette {

    static {
        // Loaded in the static initializer so the native methods resolve before the constructor's
        // ndkCreate runs.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /** Size of one cell of the symbol and mark images. */
    private static final int IMAGE_CELL_SIZE = 32;

    /**
     * The native palette handle; destroy sets it to 0 so that a second destroy skips ndkDestroy.
     */
    private long mHandle;
    private final float mDensity;
    /**
     * A LinkedHashMap copy: later changes to the caller's map do not reach the palette, and
     * getNtjCodeList returns codes in the order the caller's map iterated them.
     */
    private final Map<Long, Integer> mColors;
    /**
     * Every native paint made by newPaint, kept for destroy; nothing else removes entries, so the
     * list only grows until destroy clears it.
     */
    private final List<Long> mPaintHandles = new ArrayList<>();
    private NTNvConcatImage mImage;

    public NTNvPalette(Map<Long, Integer> colors, float density) {
        mColors = new LinkedHashMap<>(colors);
        mDensity = density;
        mHandle = ndkCreate();
    }

    @Override
    public long getNative() {
        return mHandle;
    }

    @Override
    public synchronized int getMode() {
        return ndkGetMode(mHandle);
    }

    @Override
    public synchronized void setMode(int mode) {
        ndkSetMode(mHandle, mode);
    }

    @Override
    public synchronized int getLayer() {
        return ndkGetLayer(mHandle);
    }

    /** The layer of paints follows the mesh scale being drawn. */
    @Override
    public synchronized void updateLayer(int meshScale, float meshZoom) {
        ndkSetLayer(mHandle, meshScale);
    }

    /** The archive carries no symbol images: one empty cell. */
    @Override
    public synchronized NTNvConcatImage getSymbolImage() {
        // The check and the assignment both run under the palette lock, so concurrent callers get
        // the same image object.
        if (mImage == null) {
            // A single 32 by 32 cell, so NTNvConcatImage.draw succeeds on it only for kind 0 and
            // index 0; kind 1 would need rows 32 to 64 and fails the bounds check.
            mImage = new NTNvConcatImage(Bitmap.createBitmap(IMAGE_CELL_SIZE, IMAGE_CELL_SIZE, Bitmap.Config.ARGB_8888),
                    IMAGE_CELL_SIZE, IMAGE_CELL_SIZE);
        }
        return mImage;
    }

    @Override
    public NTNvConcatImage getMarkImage() {
        // Mark and symbol lookups return the very same object.
        return getSymbolImage();
    }

    @Override
    public NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface) {
        // The ratio is used twice: createTextPaint stores it as the native scale, and the
        // annotation paint multiplies its text size by it; with density 2 and ratio 1.5 the font
        // size set is 24, giving text size 36 if the native entry reports 24 back.
        return new NTNvPaletteAnnotationPaint(createTextPaint(ntjCode, ratio), ratio, typeface);
    }

    @Override
    public NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface, float letterSpacing) {
        return new NTNvPaletteAnnotationPaint(createTextPaint(ntjCode, ratio), ratio, typeface, letterSpacing);
    }

    @Override
    public synchronized NTNvPalettePolylinePaint getPolylinePaint(long ntjCode) {
        // A missing code gives a wrapper around 0, for which hasInPaint and hasOutPaint are false,
        // and no native paint is made.
        Integer color = mColors.get(ntjCode);
        if (color == null) {
            return new NTNvPalettePolylinePaint(0);
        }
        long paint = newPaint();
        ndkSetInColor(paint, color);
        // The inner width is the density rounded, at least 1: density 2.625 gives 3, and 0.4
        // rounds to 0 and is raised to 1.
        ndkSetInWidth(paint, Math.max(1, Math.round(mDensity)));
        // With out width 0 and inner width at least 1, hasOutPaint reads false for these paints as
        // set.
        ndkSetOutWidth(paint, 0);
        return new NTNvPalettePolylinePaint(paint);
    }

    @Override
    public NTNvPaletteIconPaint getIconPaint(long ntjCode) {
        // Icon and mark paints are built with ratio 1.0, so their native scale is 1.
        return new NTNvPaletteIconPaint(createTextPaint(ntjCode, 1.0f));
    }

    @Override
    public NTNvPaletteMarkPaint getMarkPaint(long ntjCode) {
        return new NTNvPaletteMarkPaint(createTextPaint(ntjCode, 1.0f));
    }

    @Override
    public synchronized NTNvPaletteMatPaint getMatPaint(long ntjCode) {
        Integer color = mColors.get(ntjCode);
        if (color == null) {
            return new NTNvPaletteMatPaint(0);
        }
        long paint = newPaint();
        // Fill and outline share the table colour, and the line width is the raw density, e.g. 3.0
        // on a density-3 screen, so the mat paint draws its outline whenever the width set is
        // above 0.
        ndkSetFillColor(paint, color);
        ndkSetLineColor(paint, color);
        ndkSetLineWidth(paint, mDensity);
        return new NTNvPaletteMatPaint(paint);
    }

    /** Every code of the table; the table has one category. */
    @Override
    public synchronized long[] getNtjCodeList(int category) {
        // The array is sized to the table so each code fills one slot in iteration order; an empty
        // table gives an empty array.
        long[] codes = new long[mColors.size()];
        int i = 0;
        for (Long code : mColors.keySet()) {
            codes[i++] = code;
        }
        return codes;
    }

    @Override
    public synchronized void destroy() {
        // Paint handles are released before the palette handle; clearing the list means a second
        // destroy has no paints left to free.
        for (long paint : mPaintHandles) {
            ndkDestroyPaint(paint);
        }
        mPaintHandles.clear();
        if (mHandle != 0) {
            ndkDestroy(mHandle);
            mHandle = 0;
        }
    }

    /** 0 (an invalid paint) for a code the table lacks. */
    private synchronized long createTextPaint(long ntjCode, float ratio) {
        // Shared by the annotation, icon and mark paints: colour from the table, scale from the
        // ratio, and font size 12 per density unit, so density 2.0 gives 24.0.
        Integer color = mColors.get(ntjCode);
        if (color == null) {
            return 0;
        }
        long paint = newPaint();
        ndkSetColor(paint, color);
        ndkSetScale(paint, ratio);
        ndkSetFontSize(paint, 12.0f * mDensity);
        return paint;
    }

    private long newPaint() {
        // Every native paint passes through here so destroy can find it; all three callers hold
        // the palette lock, which guards the unsynchronized list.
        long paint = ndkCreatePaint();
        mPaintHandles.add(paint);
        return paint;
    }

    private static native long ndkCreate();

    private static native boolean ndkDestroy(long handle);

    private static native int ndkGetMode(long handle);

    private static native boolean ndkSetMode(long handle, int mode);

    private static native int ndkGetLayer(long handle);

    private static native boolean ndkSetLayer(long handle, int layer);

    private static native long ndkCreatePaint();

    private static native boolean ndkDestroyPaint(long paint);

    private static native boolean ndkSetColor(long paint, int color);

    private static native boolean ndkSetScale(long paint, float scale);

    private static native boolean ndkSetFontSize(long paint, float fontSize);

    private static native boolean ndkSetInColor(long paint, int color);

    private static native boolean ndkSetInWidth(long paint, int width);

    private static native boolean ndkSetOutWidth(long paint, int width);

    private static native boolean ndkSetFillColor(long paint, int color);

    private static native boolean ndkSetLineColor(long paint, int color);

    private static native boolean ndkSetLineWidth(long paint, float width);
}
