// Stand-in for an expandable-list library's adapter (not served): groups whose children show while the group is expanded.
package expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import expandablegroup.ExpandableGroup;
import expandableholder.ExpandableChildViewHolder;
import expandableholder.ExpandableGroupViewHolder;

/**
 * Flattens the groups into rows: each group has one row, plus one row per child while its entry in
 * expanded is set. locate walks the groups to turn a flat position into a group index and a child
 * index. A click on a group row toggles that group's entry, redraws the row and notifies the
 * inserted or removed child rows.
 */
public abstract class ExpandableRecyclerAdapter<GVH extends ExpandableGroupViewHolder, CVH extends ExpandableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    private final List<? extends ExpandableGroup<?>> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerAdapter(List<? extends ExpandableGroup<?>> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    public List<? extends ExpandableGroup<?>> getGroups() {
        return groups;
    }

    /** Whether the group at (or owning the child at) this flat position is expanded. */
    public boolean isGroupExpanded(int flatPosition) {
        int group = locate(flatPosition)[0];
        return group >= 0 && expanded[group];
    }

    public boolean isGroupExpanded(ExpandableGroup<?> group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    /** Expands a collapsed group or collapses an expanded one; returns whether it is now expanded. */
    public boolean toggleGroup(int flatPosition) {
        int[] position = locate(flatPosition);
        int group = position[0];
        if (group < 0 || position[1] != -1) {
            return false;
        }
        int count = groups.get(group).getItemCount();
        expanded[group] = !expanded[group];
        notifyItemChanged(flatPosition);
        if (count > 0) {
            if (expanded[group]) {
                notifyItemRangeInserted(flatPosition + 1, count);
            } else {
                notifyItemRangeRemoved(flatPosition + 1, count);
            }
        }
        return expanded[group];
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? GROUP : CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(flatPosition -> {
                if (flatPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (toggleGroup(flatPosition)) {
                    holder.onExpand();
                } else {
                    holder.onCollapse();
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        ExpandableGroup<?> group = groups.get(location[0]);
        if (location[1] == -1) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, location[1]);
        }
    }

    /** Group index and child index (-1 for the group row) of a flat position. */
    private int[] locate(int flatPosition) {
        // With two groups of 2 and 3 children and only the first expanded, positions 0 to 2 give
        // {0,-1}, {0,0} and {0,1}, position 3 gives {1,-1}, and position 4 falls past the end and
        // gives {-1,-1}.
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (flatPosition == start) {
                return new int[] {i, -1};
            }
            int size = 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
            if (flatPosition < start + size) {
                return new int[] {i, flatPosition - start - 1};
            }
            start += size;
        }
        return new int[] {-1, -1};
    }
}
