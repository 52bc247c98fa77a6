// Invented library name for the expandable list's group holder: O = onCollapse, P = onExpand.
package el;

import android.view.View;

import expandableholder.ExpandableGroupViewHolder;

public class b_2 extends ExpandableGroupViewHolder {

    public b_2(View itemView) {
        super(itemView);
    }

    public void O() {
    }

    public void P() {
    }

    @Override
    public final void onCollapse() {
        O();
    }

    @Override
    public final void onExpand() {
        P();
    }
}
