// Stand-in for a bar-chart library's stacked bar (library not served): its height is the sum of its parts.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float value : values) {
            total += value;
        }
        return total;
    }
}
