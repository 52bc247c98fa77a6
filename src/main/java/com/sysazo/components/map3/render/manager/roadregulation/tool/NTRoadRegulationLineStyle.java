/*
 * Turns dp widths into pixels once, using the display density at construction, so the getters
 * return ready pixel values. The one-argument constructor uses opaque default colours and widths
 * of 3 dp inner and 5 dp outer.
 */
package com.sysazo.components.map3.render.manager.roadregulation.tool;

import android.content.Context;

/** The line of a regulated road: inner and outer colour (ARGB) and widths in pixels (from dp). */
public class NTRoadRegulationLineStyle {

    /**
     * ARGB values with alpha 0xFF, so both are fully opaque.
     */
    private static final int DEFAULT_IN_COLOR = 0xFFE60012;
    private static final int DEFAULT_OUT_COLOR = 0xFFFFFFFF;
    private static final float DEFAULT_IN_WIDTH_DP = 3f;
    private static final float DEFAULT_OUT_WIDTH_DP = 5f;

    private final int mInColor;
    private final int mOutColor;
    private final float mInLineWidth;
    private final float mOutLineWidth;

    public NTRoadRegulationLineStyle(Context context) {
        this(context, DEFAULT_IN_COLOR, DEFAULT_OUT_COLOR, DEFAULT_IN_WIDTH_DP, DEFAULT_OUT_WIDTH_DP);
    }

    public NTRoadRegulationLineStyle(Context context, int inColor, int outColor, float inWidthDp, float outWidthDp) {
        float density = context.getResources().getDisplayMetrics().density;
        mInColor = inColor;
        mOutColor = outColor;
        // Example: at density 2.0, 3 dp becomes 6 px and 5 dp becomes 10 px. A later density
        // change is not picked up.
        mInLineWidth = inWidthDp * density;
        mOutLineWidth = outWidthDp * density;
    }

    public int getInColor() {
        return mInColor;
    }

    public int getOutColor() {
        return mOutColor;
    }

    public float getInLineWidth() {
        return mInLineWidth;
    }

    public float getOutLineWidth() {
        return mOutLineWidth;
    }
}
