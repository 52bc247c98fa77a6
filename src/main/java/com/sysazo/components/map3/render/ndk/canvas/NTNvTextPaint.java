/*
 * Turns text into bitmaps using an annotation paint built from a native palette handle, a size
 * ratio and a typeface, with an optional plate paint drawn behind. setFontHeight rebuilds the
 * paint with a new ratio, and drawText or drawVirticalText measure the text, size a bitmap with
 * plate padding and paint into it through render.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteAnnotationPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteMatPaint;

/**
 * Renders annotation texts to bitmaps with a palette's annotation paint and, when the palette
 * has one, its plate.
 */
class NTNvTextPaint {

    /**
     * The palette handle, ratio and typeface are kept so setFontHeight can rebuild the paint.
     */
    private final long mPalette;
    private final float mRatio;
    private final Typeface mTypeface;
    private NTNvPaletteAnnotationPaint mPaint;
    private final NTNvPaletteMatPaint mMat;

    NTNvTextPaint(long palette, long paletteMat, float ratio, Typeface typeface) {
        mPalette = palette;
        mRatio = ratio;
        mTypeface = typeface;
        mPaint = new NTNvPaletteAnnotationPaint(palette, ratio, typeface);
        mMat = new NTNvPaletteMatPaint(paletteMat);
    }

    /** Replaces the palette's font size by fontHeight (before the ratio). */
    public void setFontHeight(float fontHeight) {
        // Palette size 20, ratio 2 and fontHeight 30 give a new ratio of 2 * 30 / 20 = 3; the
        // floor of 1 avoids dividing by zero.
        float size = Math.max(1.0f, mPaint.getFontSize());
        mPaint = new NTNvPaletteAnnotationPaint(mPalette, mRatio * fontHeight / size, mTypeface);
    }

    public boolean isBullet() {
        return mPaint.isBullet();
    }

    public boolean isForce() {
        return mPaint.isForce();
    }

    public int getOrigin() {
        return mPaint.getOrigin();
    }

    public PointF getOffset() {
        return mPaint.getOffset();
    }

    public Bitmap drawText(String text) {
        return render(text, mPaint.getDrawWidth(text), mPaint.getDrawHeight(text), false);
    }

    public Bitmap drawVirticalText(String text) {
        return render(text, mPaint.getDrawVirticalWidth(text), mPaint.getDrawVirticalHeight(text), true);
    }

    private Bitmap render(String text, float width, float height, boolean vertical) {
        // The plate's padding goes on every side; without a valid plate there is none.
        int padding = mMat.isValid() ? mMat.getPadding() : 0;
        // Width 40.3 and padding 4 give 41 + 8 = 49; the floor of 1 keeps Bitmap.createBitmap from
        // rejecting empty text.
        int w = Math.max(1, (int) Math.ceil(width) + padding * 2);
        int h = Math.max(1, (int) Math.ceil(height) + padding * 2);
        // New ARGB_8888 bitmaps start transparent, so only the plate and glyphs are visible.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mMat.isValid()) {
            // The plate is drawn first so the text lands on top of it.
            mMat.draw(canvas, 0, 0, w, h);
        }
        if (vertical) {
            // The text starts at the padding offset, inside the plate's border.
            mPaint.drawVirticalText(canvas, text, padding, padding);
        } else {
            mPaint.drawText(canvas, text, padding, padding);
        }
        return bitmap;
    }
}
