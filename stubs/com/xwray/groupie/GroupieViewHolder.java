// Stand-in for Groupie's GroupieViewHolder (library not served): the view holder of one item.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    Item<?> item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public Item<?> getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
