/*
 * Abstract holder for a dialog with a container, a scrolling area, an icon, a message and close
 * and detail buttons, all stored by the constructor as public final fields. Subclasses write the
 * view model through the abstract setViewModel, and getViewModel reads it from mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.OpeningDialogViewModel;

public abstract class OpeningDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button detailButton;
    @NonNull
    public final TextView messageView;
    // variables
    @Nullable
    protected OpeningDialogViewModel mViewModel;

    /**
     * closeButton and detailButton are both Buttons. Swapping them at the call site compiles and
     * silently exchanges the two fields.
     */
    protected OpeningDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, Button closeButton, ImageView iconView, ScrollView scrollView, Button detailButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.scrollView = scrollView;
        this.detailButton = detailButton;
        this.messageView = messageView;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must assign that field for the getter to
     * return the model. Otherwise the getter returns null.
     */
    public abstract void setViewModel(@Nullable OpeningDialogViewModel viewModel);

    @Nullable
    public OpeningDialogViewModel getViewModel() {
        return mViewModel;
    }
}
