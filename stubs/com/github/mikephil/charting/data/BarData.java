// Stand-in for a bar-chart library's chart data (library not served): the series and the bar width in x units.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
