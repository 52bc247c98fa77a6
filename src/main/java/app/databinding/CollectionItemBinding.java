/*
 * Abstract data-binding base for a collection row with name and count text views. It exposes a
 * collection and a click handler. The subclass implements their setters, and the getters read back
 * the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.CollectionAdapter;

public abstract class CollectionItemBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView countView;
    protected CollectionAdapter.OnCollectionClickListener selectionHandler;
    protected Collection collection;

    protected CollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.countView = countView;
    }

    public abstract void setCollection(Collection collection);

    /**
     * Returns whatever the subclass setter last stored, or null before the first set.
     */
    public Collection getCollection() {
        return collection;
    }

    public abstract void setSelectionHandler(CollectionAdapter.OnCollectionClickListener selectionHandler);

    public CollectionAdapter.OnCollectionClickListener getSelectionHandler() {
        return selectionHandler;
    }
}
