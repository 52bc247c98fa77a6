// Stand-in for a bar-chart library's index formatter (library not served): x index i shows label i.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
