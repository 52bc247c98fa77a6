// Stand-in for Groupie's view-binding BindableItem (library not served): an item bound through its view-binding class.
package com.xwray.groupie.viewbinding;

import android.view.View;

import com.xwray.groupie.Item;

public abstract class BindableItem<T> extends Item<GroupieViewHolder<T>> {

    public BindableItem() {
    }

    public BindableItem(long id) {
        super(id);
    }

    protected abstract T initializeViewBinding(View view);

    public abstract void bind(T viewBinding, int position);

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new GroupieViewHolder<>(itemView, initializeViewBinding(itemView));
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }
}
