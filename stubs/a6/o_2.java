// Invented library name for the bar chart's data point (own stand-in com.github.mikephil.charting.data.Entry).
package a6;

import com.github.mikephil.charting.data.Entry;

public class o_2 extends Entry {

    public o_2(Entry entry) {
        super(entry.getX(), entry.getY());
    }
}
