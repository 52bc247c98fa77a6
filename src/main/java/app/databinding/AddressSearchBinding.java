/*
 * Base data binding type for the address search screen: it keeps final references to the title,
 * content frame, result layout, toolbar, search field and clear button, plus a bindable view model
 * that only a subclass's setViewModel can fill.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.address.AddressSearchViewModel;

public abstract class AddressSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageButton clearButton;

    @Bindable
    protected AddressSearchViewModel viewModel;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must pass
     * them in this parameter order; the view model field is left null here.
     */
    protected AddressSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, FrameLayout contentFrame, ConstraintLayout resultLayout,
            Toolbar toolbar, EditText searchEdit, ImageButton clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.resultLayout = resultLayout;
        this.toolbar = toolbar;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
    }

    public abstract void setViewModel(@Nullable AddressSearchViewModel vm);

    /**
     * Returns the protected field as it stands, so it is null until a subclass has stored a model
     * there.
     */
    public AddressSearchViewModel getViewModel() {
        return viewModel;
    }
}
