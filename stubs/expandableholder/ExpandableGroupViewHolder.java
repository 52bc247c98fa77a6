// Stand-in for an expandable-list library's group row holder (not served): a click on the row expands or collapses it.
package expandableholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    private OnGroupClickListener listener;

    public ExpandableGroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }
}
