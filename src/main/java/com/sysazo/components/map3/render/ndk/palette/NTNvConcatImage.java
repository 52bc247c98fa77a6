package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One image holding equal cells: a row for each kind, a column for each index in the kind.
 */
public class NTNvConcatImage {

    private final Bitmap mBitmap;
    private final int mOneWidth;
    private final int mOneHeight;

    public NTNvConcatImage(Bitmap bitmap, int oneWidth, int oneHeight) {
        mBitmap = bitmap;
        mOneWidth = Math.max(1, oneWidth);
        mOneHeight = Math.max(1, oneHeight);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getOneWidth() {
        return mOneWidth;
    }

    public int getOneHeight() {
        return mOneHeight;
    }

    /** Draws one cell centred on (centerX, centerY + offset) at the given size; false when it is outside the image. */
    public boolean draw(Canvas canvas, int kind, int indexInKind, float centerX, float centerY, float width, float height, int offset) {
        if (canvas == null || mBitmap == null) {
            return false;
        }
        Rect src = new Rect(indexInKind * mOneWidth, kind * mOneHeight, (indexInKind + 1) * mOneWidth, (kind + 1) * mOneHeight);
        if (src.left < 0 || src.top < 0 || src.right > mBitmap.getWidth() || src.bottom > mBitmap.getHeight()) {
            return false;
        }
        float top = centerY + offset - height / 2;
        canvas.drawBitmap(mBitmap, src, new RectF(centerX - width / 2, top, centerX + width / 2, top + height), null);
        return true;
    }
}
