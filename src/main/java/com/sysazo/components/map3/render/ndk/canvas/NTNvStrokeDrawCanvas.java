/*
 * Holds one stroke Paint, configures it by line-style code, and strokes paths or rectangles on a
 * given Canvas with whatever style was set last. Dash patterns are built as multiples of the line
 * width, except style 99, which takes its intervals from setAdjustableDashIntervals. Stroke joins
 * are always round.
 */
package com.sysazo.components.map3.render.ndk.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

class NTNvStrokeDrawCanvas {

    private static final int STROKE_SOLID = 0;
    private static final int STROKE_DASH = 1;
    private static final int STROKE_DOT = 2;
    private static final int STROKE_DASHDOT = 3;
    private static final int STROKE_DASHDOTDOT = 4;

    /**
     * Shared across calls. Every setStrokePaint sets color and width, while the default case
     * leaves the effect and cap from the previous style in place.
     */
    private final Paint mPaint = new Paint();

    /**
     * A null path effect clears any dash pattern from the paint.
     */
    private static final DashPathEffect EFFECT_SOLID = null;

    private float[] mDashInterval;

    public NTNvStrokeDrawCanvas() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Returns false only for a null canvas. The stroke uses the paint exactly as last configured.
     */
    public boolean strokePath(Canvas canvas, Path shape) {
        if (canvas == null) {
            return false;
        }
        canvas.drawPath(shape, mPaint);
        return true;
    }

    public boolean strokeRect(Canvas canvas, float x1, float y1, float x2, float y2) {
        if (canvas == null) {
            return false;
        }
        canvas.drawRect(x1, y1, x2, y2, mPaint);
        return true;
    }

    public boolean setStrokePaint(int lineStyle, int lineWidth, int color) {
        mPaint.setColor(color);
        mPaint.setStrokeWidth(lineWidth);
        // Dash intervals alternate on and off lengths scaled by the width; for example, style 1 at
        // width 2 gives 8 on and 4 off. Dashed styles use butt caps because round caps would
        // extend each dash by half the width into the gaps.
        switch (lineStyle) {
            case STROKE_SOLID:
                mPaint.setPathEffect(EFFECT_SOLID);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case STROKE_DASH:
                mPaint.setPathEffect(new DashPathEffect(
                        new float[]{
                                4.f * lineWidth,
                                2.f * lineWidth
                        }, 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case STROKE_DOT:
                mPaint.setPathEffect(new DashPathEffect(
                        new float[]{
                                1.f * lineWidth,
                                2.f * lineWidth
                        }, 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case STROKE_DASHDOT:
                mPaint.setPathEffect(new DashPathEffect(
                        new float[]{
                                3.f * lineWidth,
                                2.f * lineWidth,
                                1.f * lineWidth,
                                2.f * lineWidth
                        }, 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case STROKE_DASHDOTDOT:
                mPaint.setPathEffect(new DashPathEffect(
                        new float[]{
                                3.f * lineWidth,
                                2.f * lineWidth,
                                1.f * lineWidth,
                                2.f * lineWidth,
                                1.f * lineWidth,
                                2.f * lineWidth
                        }, 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case 5:
                mPaint.setPathEffect(new DashPathEffect(
                        new float[]{
                                4.f * lineWidth,
                                4.f * lineWidth
                        }, 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            // 調整可能な破線
            case 99:
                // Needs setAdjustableDashIntervals to be called first, since a null array fails
                // when calcDashPathEffect reads its length.
                mPaint.setPathEffect(new DashPathEffect(calcDashPathEffect(lineWidth, mDashInterval), 0.f));
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            default:
                // Unknown styles keep the previous effect and cap but make the stroke invisible.
                mPaint.setColor(Color.TRANSPARENT);
                break;
        }
        return true;
    }

    /**
     * 線幅と周期の係数からDashPathEffect用の周期を算出
     *
     * @param strokeWidth 線幅
     * @param fixedData   周期の係数
     * @return DashPathEffect用の周期
     */
    private float[] calcDashPathEffect(int strokeWidth, float[] fixedData) {
        // A single value is used as both the on and off length without width scaling, so {5} gives
        // {5,5}. Otherwise each entry is multiplied by the width, so {2,1} at width 3 gives {6,3}.
        if (fixedData.length == 1) {
            return new float[]{fixedData[0], fixedData[0]};
        } else {
            float[] dashData = new float[fixedData.length];
            for (int i = 0; i < fixedData.length; i++) {
                dashData[i] = fixedData[i] * strokeWidth;
            }
            return dashData;
        }
    }

    public void setAntiAlias(boolean use) {
        mPaint.setAntiAlias(use);
    }

    public void setAdjustableDashIntervals(float[] dashIntervals) {
        mDashInterval = dashIntervals;
    }
}
