// Stand-in for Groupie's Section (library not served): a list of groups shown one after another.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group {

    private final List<Group> children = new ArrayList<>();
    private boolean hideWhenEmpty;
    private Runnable parentObserver;
    private final Runnable childObserver = this::notifyParent;

    public Section() {
    }

    public Section(Collection<? extends Group> groups) {
        addAll(groups);
    }

    public void add(Group group) {
        group.setParentObserver(childObserver);
        children.add(group);
        notifyParent();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.setParentObserver(childObserver);
            children.add(group);
        }
        notifyParent();
    }

    public void addAll(int position, Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.setParentObserver(childObserver);
        }
        children.addAll(position, groups);
        notifyParent();
    }

    public void remove(Group group) {
        if (children.remove(group)) {
            group.setParentObserver(null);
            notifyParent();
        }
    }

    public void update(Collection<? extends Group> groups) {
        // This clears and re-adds the children, so the adapter redraws everything; Groupie's
        // Section diffs the old and new items and reports only the changes.
        for (Group group : children) {
            group.setParentObserver(null);
        }
        children.clear();
        addAll(groups);
    }

    public void clear() {
        update(new ArrayList<Group>());
    }

    public void setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        notifyParent();
    }

    public List<Group> getGroups() {
        return children;
    }

    @Override
    public int getItemCount() {
        // Groupie's sections have no header here, so an empty section shows nothing either way.
        int count = 0;
        for (Group group : children) {
            count += group.getItemCount();
        }
        return hideWhenEmpty && count == 0 ? 0 : count;
    }

    @Override
    public Item<?> getItem(int position) {
        int start = 0;
        for (Group group : children) {
            int size = group.getItemCount();
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but there are only " + start + " items");
    }

    @Override
    public void setParentObserver(Runnable observer) {
        this.parentObserver = observer;
    }

    protected void notifyParent() {
        if (parentObserver != null) {
            parentObserver.run();
        }
    }
}
