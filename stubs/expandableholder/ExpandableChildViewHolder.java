// Stand-in for an expandable-list library's child row holder (not served).
package expandableholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableChildViewHolder extends RecyclerView.ViewHolder {

    public ExpandableChildViewHolder(View itemView) {
        super(itemView);
    }
}
