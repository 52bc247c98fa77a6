/*
 * Abstract data-binding base for a category filter row made of a CheckBox and its root
 * ConstraintLayout. Subclasses implement the setters for the label text, the checked state and the
 * CategorySelectionListener kept in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter;

public abstract class FilterItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected String label;

    /**
     * No getter is declared for this value, unlike label and filterItem; subclasses receive it
     * through setChecked, and it is false until set.
     */
    protected boolean checked;

    protected CategoryFilterAdapter.CategorySelectionListener filterItem;

    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }

    public abstract void setLabel(@Nullable String label);

    public String getLabel() {
        return label;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setFilterItem(@Nullable CategoryFilterAdapter.CategorySelectionListener filterItem);

    public CategoryFilterAdapter.CategorySelectionListener getFilterItem() {
        return filterItem;
    }
}
