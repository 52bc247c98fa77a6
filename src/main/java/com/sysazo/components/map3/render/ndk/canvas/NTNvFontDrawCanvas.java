/*
 * Draws an annotation string onto a Canvas, placed by the anchor code and offset of the current
 * annotation paint. When the mat paint is valid, a padded background box is drawn behind the text
 * first. setFontPaint replaces both paints. drawText then measures the string, computes the
 * top-left corner with calcOrigin and draws.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteAnnotationPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteMatPaint;

class NTNvFontDrawCanvas {

    private NTNvPaletteAnnotationPaint mAnno = new NTNvPaletteAnnotationPaint(0);
    private NTNvPaletteMatPaint mMat = new NTNvPaletteMatPaint(0);
    /**
     * Scale handed to the annotation paint. It is read only in setFontPaint.
     */
    private float mExpand = 1.0f;

    public NTNvFontDrawCanvas() {
    }

    public boolean setFontPaint(long palette, long paletteMat) {
        this.mAnno = new NTNvPaletteAnnotationPaint(palette, mExpand, null);
        this.mMat = new NTNvPaletteMatPaint(paletteMat);
        return true;
    }

    public boolean drawText(Canvas canvas, String unicodeStr, float x, float y,
                            int lineHeightOffset) {
        if (canvas == null
                || mAnno == null || mMat == null) {
            return false;
        }
        final float width = mAnno.getDrawWidth(unicodeStr);
        final float height = mAnno.getDrawHeight(unicodeStr);
        final float textX;
        final float textY;
        // With a valid mat, the box is the text size plus the padding on each side, so the anchor
        // is applied to the box and the text is inset by the padding. For example, 40x20 text with
        // padding 3 gives a 46x26 box, with the text drawn at the box origin plus 3.
        if (mMat.isValid()) {
            final int padding = mMat.getPadding();
            final float matWidth = width + padding * 2;
            final float matHeight = height + padding * 2;
            final PointF origin = calcOrigin(new PointF(x, y), matWidth, matHeight);
            mMat.draw(canvas, origin.x, origin.y, origin.x + matWidth, origin.y + matHeight);
            textX = origin.x + padding;
            textY = origin.y + padding;
        } else {
            final PointF origin = calcOrigin(new PointF(x, y), width, height);
            textX = origin.x;
            textY = origin.y;
        }
        mAnno.drawText(canvas, unicodeStr, textX, textY);
        return true;
    }

    public boolean drawCityText(Canvas canvas, String unicodeStr, float x, float y,
                                int startOrient, float fontSize, boolean isVirtical) {
        return true;
    }

    /**
     * Anchor codes 1-9 form a 3x3 grid read row by row. Top, middle and bottom rows shift y by 0,
     * half or all of the height, and left, center and right columns shift x the same way by the
     * width. For code 5, the point (100,50) with a 40x20 box becomes (80,40) before the paint's
     * offset is added. Any other code applies only the offset.
     */
    private PointF calcOrigin(final PointF origin, float width, float height) {
        PointF result = new PointF(origin.x, origin.y);
        switch (mAnno.getOrigin()) {
            // 上部
            case 1:
            case 2:
            case 3:
                break;
            // 中央
            case 4:
            case 5:
            case 6:
                result.y -= height / 2;
                break;
            // 下部
            case 7:
            case 8:
            case 9:
                result.y -= height;
                break;
            default:
                break;
        }
        switch (mAnno.getOrigin()) {
            // 左
            case 1:
            case 4:
            case 7:
                break;
            // 中央
            case 2:
            case 5:
                result.x -= width / 2;
                break;
            // 右
            case 3:
            case 6:
            case 9:
                result.x -= width;
                break;
            // 中央
            case 8:
                result.x -= width / 2;
                break;
            default:
                break;
        }
        result.offset(mAnno.getOffset().x, mAnno.getOffset().y);
        return result;
    }

    public void setFontExpand(float expand) {
        mExpand = expand;
    }

    public void setAntiAlias(boolean use) {
        // nop
    }
}
