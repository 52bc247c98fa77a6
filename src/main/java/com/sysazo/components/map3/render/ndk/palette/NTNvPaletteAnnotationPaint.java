/*
 * Turns a native palette entry into an Android Paint for text labels, then measures and draws text
 * either horizontally or vertically with one character per line. Colour, size, letter spacing and
 * typeface are set once, in the constructor.
 */
package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The paint of a text annotation: its colour and size come from the palette entry, enlarged by
 * the expand ratio.
 */
public class NTNvPaletteAnnotationPaint extends NTNvPalettePaint {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NTNvPaletteAnnotationPaint(long handle) {
        this(handle, 1.0f, null);
    }

    public NTNvPaletteAnnotationPaint(long handle, float expand, Typeface typeface) {
        this(handle, expand, typeface, 0);
    }

    public NTNvPaletteAnnotationPaint(long handle, float expand, Typeface typeface, float letterSpacing) {
        super(handle);
        mPaint.setColor(getColor());
        // Font size 24 with expand 1.5 gives 36; a font size below 1 counts as 1, so the text size
        // is never below expand.
        mPaint.setTextSize(Math.max(1.0f, getFontSize()) * expand);
        mPaint.setLetterSpacing(letterSpacing);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }
    }

    public float getDrawWidth(String text) {
        return mPaint.measureText(text);
    }

    public float getDrawHeight(String text) {
        // Descent minus the negative ascent, taken from the font alone, so the result is the same
        // for any text: ascent -28 and descent 7 give 35.
        Paint.FontMetrics m = mPaint.getFontMetrics();
        return m.descent - m.ascent;
    }

    /** A vertical text is one character a line. */
    public float getDrawVirticalWidth(String text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            // The widest single character sets the width, since each character sits on its own
            // line.
            width = Math.max(width, mPaint.measureText(text, i, i + 1));
        }
        return width;
    }

    public float getDrawVirticalHeight(String text) {
        // Three characters at a line height of 35 give 105.
        return getDrawHeight(text) * text.length();
    }

    /** Draws the text with its top-left corner at (x, y). */
    public void drawText(Canvas canvas, String text, float x, float y) {
        // Subtracting the negative ascent moves the baseline down, so y marks the top of the text.
        canvas.drawText(text, x, y - mPaint.getFontMetrics().ascent, mPaint);
    }

    public void drawVirticalText(Canvas canvas, String text, float x, float y) {
        float lineHeight = getDrawHeight(text);
        float ascent = mPaint.getFontMetrics().ascent;
        for (int i = 0; i < text.length(); i++) {
            // Line i's top is y plus i line heights, and its baseline sits one ascent below that
            // top.
            canvas.drawText(text, i, i + 1, x, y + lineHeight * i - ascent, mPaint);
        }
    }
}
