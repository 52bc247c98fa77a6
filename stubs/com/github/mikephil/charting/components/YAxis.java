// Stand-in for a bar-chart library's y axis (library not served): room above the tallest bar and a zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private float spaceTop = 0.1f;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    /** Share of the largest value left free above it (0.1 = 10%). */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float space) {
        spaceTop = space;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }
}
