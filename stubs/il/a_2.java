// Invented library name for Groupie's view-binding BindableItem: y = initializeViewBinding, v = bind.
package il;

import android.view.View;

import com.xwray.groupie.viewbinding.GroupieViewHolder;

public abstract class a_2<T> extends hl.i_2<GroupieViewHolder<T>> {

    public abstract T y(View view);

    public abstract void v(T viewBinding, int position);

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new GroupieViewHolder<>(itemView, y(itemView));
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position) {
        v(viewHolder.binding, position);
    }
}
