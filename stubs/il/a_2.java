// Invented library name for Groupie's view-binding BindableItem: y = initializeViewBinding, v = bind.
package il;

import android.view.View;

import java.lang.reflect.Method;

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
        // Items of one layout may bind it through different binding classes, and a recycled row may
        // come from another of them: such a row is bound again with this item's class.
        T binding = viewHolder.binding;
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.getName().equals("y") && !method.isBridge() && !method.getReturnType().isInstance(binding)) {
                binding = y(viewHolder.itemView);
            }
        }
        v(binding, position);
    }
}
