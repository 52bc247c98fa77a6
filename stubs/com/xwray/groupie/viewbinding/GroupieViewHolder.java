// Stand-in for Groupie's view-binding GroupieViewHolder (library not served): a holder that keeps the item's binding.
package com.xwray.groupie.viewbinding;

import android.view.View;

public class GroupieViewHolder<T> extends com.xwray.groupie.GroupieViewHolder {

    public final T binding;

    public GroupieViewHolder(View rootView, T binding) {
        super(rootView);
        this.binding = binding;
    }
}
