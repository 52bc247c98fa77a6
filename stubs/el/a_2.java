// Invented library name for the expandable list's child holder.
package el;

import android.view.View;

import expandableholder.ExpandableChildViewHolder;

public class a_2 extends ExpandableChildViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }
}
