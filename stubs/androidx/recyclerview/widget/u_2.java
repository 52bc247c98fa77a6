// Invented library name for androidx.recyclerview.widget.PagerSnapHelper: extends it, each invented member handing on.
package androidx.recyclerview.widget;

public class u_2 extends PagerSnapHelper {

    /** attachToRecyclerView */
    public void b(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
