// Invented library name for the bar chart's selection listener: a = onValueSelected, b = onNothingSelected.
package f6;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public interface d_2 extends OnChartValueSelectedListener {

    void a(a6.o_2 entry, c6.d_2 highlight);

    void b();

    @Override
    default void onValueSelected(Entry e, Highlight h) {
        a(e == null ? null : new a6.o_2(e), h == null ? null : new c6.d_2(h));
    }

    @Override
    default void onNothingSelected() {
        b();
    }
}
