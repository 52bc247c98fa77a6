// Readable library name for Groupie's view-binding BindableItem: getLayoutRes, createBinding or createViewBinding, bind or bindViewBinding, bindViewHolder, and isItemSame/isContentSame/getChangePayload over item.DiffItem or adapter.DiffItem (whichever the item overrides).
package bindable;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.GroupieViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BindableItem<T> extends com.xwray.groupie.viewbinding.BindableItem<T>
        implements item.DiffItem<T>, adapter.DiffItem<T> {

    public abstract int getLayoutRes();

    @Override
    public final int getLayout() {
        return getLayoutRes();
    }

    protected T createBinding(View view) {
        return createViewBinding(view);
    }

    protected T createViewBinding(View view) {
        // Fails only when a view holder is first created, whereas Groupie's own
        // initializeViewBinding is abstract, so a subclass there must supply a binding to compile.
        throw new IllegalStateException(getClass().getName() + " overrides neither createBinding nor createViewBinding");
    }

    @Override
    protected final T initializeViewBinding(View view) {
        return createBinding(view);
    }

    @Override
    public void bind(T viewBinding, int position) {
        bindViewBinding(viewBinding, position);
    }

    public void bindViewBinding(T viewBinding, int position) {
    }

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new BindableViewHolder<>(itemView, initializeViewBinding(itemView));
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position) {
        bindViewHolder((BindableViewHolder<T>) viewHolder, position, new ArrayList<Object>());
    }

    public void bindViewHolder(BindableViewHolder<T> viewHolder, int position, List<Object> payloads) {
        bind(viewHolder.binding, position);
    }

    public boolean isItemSame(item.DiffItem<?> other) {
        return other instanceof Item && super.isSameAs((Item<?>) other);
    }

    public boolean isItemSame(adapter.DiffItem<?> other) {
        return other instanceof Item && super.isSameAs((Item<?>) other);
    }

    public boolean isContentSame(item.DiffItem<?> other) {
        return other instanceof Item && super.hasSameContentAs((Item<?>) other);
    }

    public boolean isContentSame(adapter.DiffItem<?> other) {
        return other instanceof Item && super.hasSameContentAs((Item<?>) other);
    }

    public Object getChangePayload(item.DiffItem<?> newItem) {
        return newItem instanceof Item ? super.getChangePayload((Item<?>) newItem) : null;
    }

    public Object getChangePayload(adapter.DiffItem<?> newItem) {
        return newItem instanceof Item ? super.getChangePayload((Item<?>) newItem) : null;
    }

    // The subclass overrides the comparison for one of the two DiffItem types; that one decides.
    private boolean usesAdapterForm(String name) {
        try {
            return getClass().getMethod(name, adapter.DiffItem.class).getDeclaringClass() != BindableItem.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public boolean isSameAs(Item<?> other) {
        if (!(other instanceof BindableItem)) {
            return super.isSameAs(other);
        }
        return usesAdapterForm("isItemSame") ? isItemSame((adapter.DiffItem<?>) other) : isItemSame((item.DiffItem<?>) other);
    }

    @Override
    public boolean hasSameContentAs(Item<?> other) {
        if (!(other instanceof BindableItem)) {
            return super.hasSameContentAs(other);
        }
        return usesAdapterForm("isContentSame") ? isContentSame((adapter.DiffItem<?>) other) : isContentSame((item.DiffItem<?>) other);
    }

    @Override
    public Object getChangePayload(Item<?> newItem) {
        if (!(newItem instanceof BindableItem)) {
            return super.getChangePayload(newItem);
        }
        return usesAdapterForm("getChangePayload") ? getChangePayload((adapter.DiffItem<?>) newItem) : getChangePayload((item.DiffItem<?>) newItem);
    }
}
