// Invented library name for the bar chart's selection: h = getX, i = getXPx, k = getYPx.
package c6;

import com.github.mikephil.charting.highlight.Highlight;

public class d_2 extends Highlight {

    public d_2(Highlight highlight) {
        super(highlight.getX(), highlight.getY(), highlight.getXPx(), highlight.getYPx());
    }

    public float h() {
        return getX();
    }

    public float i() {
        return getXPx();
    }

    public float k() {
        return getYPx();
    }
}
