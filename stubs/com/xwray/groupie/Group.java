// Stand-in for Groupie's Group (library not served): an item or a run of items in a GroupAdapter.
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item<?> getItem(int position);

    /** Called by the adapter or section that holds this group; it is told when the items change. */
    default void setParentObserver(Runnable observer) {
    }
}
