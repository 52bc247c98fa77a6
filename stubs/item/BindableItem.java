// Readable library name for Groupie's view-binding BindableItem: createBinding = initializeViewBinding; items compare as diff.DiffItem.
package item;

import android.view.View;

import com.xwray.groupie.Item;

import diff.DiffItem;

public abstract class BindableItem<T> extends com.xwray.groupie.viewbinding.BindableItem<T> implements DiffItem<T> {

    protected abstract T createBinding(View view);

    @Override
    protected final T initializeViewBinding(View view) {
        return createBinding(view);
    }

    public boolean isSameAs(DiffItem<?> other) {
        return other instanceof Item && super.isSameAs((Item<?>) other);
    }

    public boolean hasSameContentAs(DiffItem<?> other) {
        return other instanceof Item && super.hasSameContentAs((Item<?>) other);
    }

    @Override
    public boolean isSameAs(Item<?> other) {
        return other instanceof DiffItem ? isSameAs((DiffItem<?>) other) : super.isSameAs(other);
    }

    @Override
    public boolean hasSameContentAs(Item<?> other) {
        return other instanceof DiffItem ? hasSameContentAs((DiffItem<?>) other) : super.hasSameContentAs(other);
    }
}
