// Stand-in for Groupie's GroupAdapter (library not served): a RecyclerView adapter over groups of items.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();
    /**
     * Any change a group reports redraws the whole list here, while Groupie's adapter passes on
     * only the inserted, removed or changed range.
     */
    private final Runnable groupObserver = this::notifyDataSetChanged;
    private Item<?> lastItemForViewType;

    public void add(Group group) {
        int start = getItemCount();
        group.setParentObserver(groupObserver);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void add(int index, Group group) {
        group.setParentObserver(groupObserver);
        groups.add(index, group);
        // Inserting at an index redraws everything here, while Groupie notifies only the inserted
        // range.
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Group> newGroups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : newGroups) {
            group.setParentObserver(groupObserver);
            groups.add(group);
            count += group.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    public void remove(Group group) {
        if (groups.remove(group)) {
            group.setParentObserver(null);
            // Removing a group redraws everything here, while Groupie notifies only the removed
            // range.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        for (Group group : groups) {
            group.setParentObserver(null);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    /** Replaces the groups and tells the RecyclerView only what changed, compared item by item. */
    public void update(Collection<? extends Group> newGroups) {
        final List<Item<?>> oldItems = flatten(groups);
        final List<Item<?>> newItems = flatten(newGroups);
        for (Group group : groups) {
            group.setParentObserver(null);
        }
        groups.clear();
        for (Group group : newGroups) {
            group.setParentObserver(groupObserver);
            groups.add(group);
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).isSameAs(oldItems.get(oldPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).hasSameContentAs(oldItems.get(oldPosition));
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).getChangePayload(newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /** Short names the callers use for update, add and clear. */
    public void c0(Collection<? extends Group> newGroups) {
        update(newGroups);
    }

    public void N(Group group) {
        add(group);
    }

    public void P() {
        clear();
    }

    public Item<?> getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + start + " items");
    }

    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<?> item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.item;
        if (item != null) {
            item.unbind(holder);
        }
    }

    private Item<?> itemForViewType(int layout) {
        if (lastItemForViewType != null && lastItemForViewType.getLayout() == layout) {
            return lastItemForViewType;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getLayout() == layout) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + layout);
    }

    private static List<Item<?>> flatten(Collection<? extends Group> groups) {
        List<Item<?>> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return items;
    }
}
