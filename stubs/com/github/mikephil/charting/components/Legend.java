// Stand-in for a bar-chart library's legend (library not served): custom entries drawn in one row.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private final List<LegendEntry> entries = new ArrayList<>();
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setCustom(List<LegendEntry> custom) {
        entries.clear();
        entries.addAll(custom);
    }

    /**
     * A List that setCustom refills in place, where the chart library's Legend returns an array.
     */
    public List<LegendEntry> getEntries() {
        return entries;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }
}
