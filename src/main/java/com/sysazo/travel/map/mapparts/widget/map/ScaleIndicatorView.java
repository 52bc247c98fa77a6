/*
 * Draws a scale bar as a bracket: a horizontal line with short upright ends, centered at the
 * bottom of the view, its width taken from the distance value given to setScaleInfo. Sizes are set
 * in dp and turned into pixels once in the constructor. Nothing is drawn until a value is set.
 */
package com.sysazo.travel.map.mapparts.widget.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.map.overlay.DistanceValue;

/**
 * スケールインジケータ描画用クラス
 */
public class ScaleIndicatorView extends View {
    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final int DEFAULT_SIDE_HEIGHT = 5;
    private static final int DEFAULT_STROKE_WIDTH = 1;
    private static final int DEFAULT_MARGIN = 3;

    private DistanceValue mScaleInfo;
    private int mSideHeight;
    private int mStrokeWidth;
    private int mMargin;

    private final Paint mPaint;
    private final Path mPath;

    public ScaleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Density scaling truncates, e.g. 5 dp at density 2.625 gives 13 px.
        mSideHeight = (int) (DEFAULT_SIDE_HEIGHT * getResources().getDisplayMetrics().density);
        mStrokeWidth = (int) (DEFAULT_STROKE_WIDTH * getResources().getDisplayMetrics().density);
        mMargin = (int) (DEFAULT_MARGIN * getResources().getDisplayMetrics().density);
        // Must come after mStrokeWidth is set, since createPaint reads it.
        mPaint = createPaint();
        mPath = new Path();
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(DEFAULT_COLOR);
        paint.setStrokeWidth(mStrokeWidth);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mScaleInfo == null) {
            return;
        }

        float value = mScaleInfo.getValue();
        float x = (getRight() - getLeft()) / 2;
        // The margin is trimmed from each end, e.g. a value of 200 centered at x 150 with a margin
        // of 3 spans 53 to 247.
        float left = x - (value / 2.0f) + mMargin;
        float right = x + (value / 2.0f) - mMargin;
        float bottom = getHeight() - mMargin;
        float top = bottom - mSideHeight;

        // The one path is reset and reused on each draw rather than allocated anew.
        mPath.reset();
        mPath.moveTo(left, top);
        mPath.lineTo(left, bottom);
        mPath.lineTo(right, bottom);
        mPath.lineTo(right, top);
        canvas.drawPath(mPath, mPaint);
    }

    public void setScaleInfo(DistanceValue scaleInfo) {
        mScaleInfo = scaleInfo;
        invalidate();
    }
}
