/*
 * Abstract data-binding base for a selectable collection row. The subclass passes in the six row
 * views, which stay in public final fields, and implements the setters for the collection,
 * listener and selection flag. The getters here only return the protected fields, so what they see
 * depends on the subclass storing each value.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter;

public abstract class CollectionSaveItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
      public abstract void setCollection(com.sysazo.travel.data.server.contents.collection.Collection collection);

    public com.sysazo.travel.data.server.contents.collection.Collection getCollection() {
        return mCollection;
    }

    public final View divider;

    public final ConstraintLayout container;

    public final Space spacer;

    public final TextView countText;

    public final TextView titleText;

    /**
     * Null until a value is stored, so getCollection can return null for a freshly built binding.
     */
    protected com.sysazo.travel.data.server.contents.collection.Collection mCollection;

    protected SaveDestinationAdapter.OnSaveDestinationListener mViewModel;

    /**
     * A primitive boolean, so getSelected returns false before any value is stored.
     */
    protected boolean mSelected;

    /**
     * The argument order differs from the field order, so subclasses must pass the views in
     * exactly this order.
     */
    protected CollectionSaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CheckBox checkBox, View divider, TextView titleText, ConstraintLayout container,
                                        Space spacer, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
        this.titleText = titleText;
        this.container = container;
        this.spacer = spacer;
        this.countText = countText;
    }

    public abstract void setViewModel(SaveDestinationAdapter.OnSaveDestinationListener viewModel);

    public SaveDestinationAdapter.OnSaveDestinationListener getViewModel() {
        return mViewModel;
    }

      public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return mSelected;
    }
}
