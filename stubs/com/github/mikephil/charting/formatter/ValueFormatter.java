// Stand-in for a bar-chart library's value formatter (library not served).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
