// Readable library name for Groupie's view-binding BindableItem: getLayoutId, createBinding, and areItemsTheSame/areContentsTheSame/getChangePayload over listitem.DiffItem.
package bindableitem;

import android.view.View;

import com.xwray.groupie.Item;

import listitem.DiffItem;

/**
 * getLayout and initializeViewBinding are final in this stub and hand on to getLayoutId and
 * createBinding, so subclasses implement those two, unlike Groupie, where getLayout and
 * initializeViewBinding are the ones overridden.
 */
public abstract class BindableItem<T> extends com.xwray.groupie.viewbinding.BindableItem<T> implements DiffItem<T> {

    public abstract int getLayoutId();

    protected abstract T createBinding(View view);

    @Override
    public final int getLayout() {
        return getLayoutId();
    }

    @Override
    protected final T initializeViewBinding(View view) {
        return createBinding(view);
    }

    public boolean areItemsTheSame(DiffItem<?> other) {
        return other instanceof Item && super.isSameAs((Item<?>) other);
    }

    public boolean areContentsTheSame(DiffItem<?> other) {
        return other instanceof Item && super.hasSameContentAs((Item<?>) other);
    }

    public Object getChangePayload(DiffItem<?> newItem) {
        return newItem instanceof Item ? super.getChangePayload((Item<?>) newItem) : null;
    }

    @Override
    public boolean isSameAs(Item<?> other) {
        return other instanceof DiffItem ? areItemsTheSame((DiffItem<?>) other) : super.isSameAs(other);
    }

    @Override
    public boolean hasSameContentAs(Item<?> other) {
        return other instanceof DiffItem ? areContentsTheSame((DiffItem<?>) other) : super.hasSameContentAs(other);
    }

    @Override
    public Object getChangePayload(Item<?> newItem) {
        return newItem instanceof DiffItem ? getChangePayload((DiffItem<?>) newItem) : super.getChangePayload(newItem);
    }
}
