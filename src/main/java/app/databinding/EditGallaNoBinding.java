/*
 * Abstract holder for an edit screen. The constructor stores a title, name, address, hours, delete
 * and hint text, a checkbox, a constraint layout and a toolbar as public final fields. The view
 * model is written by the abstract setViewModel and read by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.collection.spot.edit.EditGallaNoViewModel;

public abstract class EditGallaNoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CheckBox selectedBox;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView hoursView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView deleteView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView hintView;
    // variables
    @Nullable
    protected EditGallaNoViewModel viewModel;

    /**
     * Seven TextViews appear among the parameters, so the argument order decides which text view
     * lands in which field.
     */
    protected EditGallaNoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, CheckBox selectedBox, TextView nameView, TextView addressView, TextView hoursView, ConstraintLayout layout, TextView deleteView, Toolbar toolbar, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.selectedBox = selectedBox;
        this.nameView = nameView;
        this.addressView = addressView;
        this.hoursView = hoursView;
        this.layout = layout;
        this.deleteView = deleteView;
        this.toolbar = toolbar;
        this.hintView = hintView;
    }

    public abstract void setViewModel(@Nullable EditGallaNoViewModel viewModel);

    /**
     * Returns the protected field directly. It is null until a subclass's setViewModel stores a
     * model, even though this return type carries no nullability annotation.
     */
    public EditGallaNoViewModel getViewModel() {
        return viewModel;
    }
}
