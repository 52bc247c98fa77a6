/*
 * Base data-binding class for the confirmation dialog layout. It holds the two buttons and two
 * text views, plus a nullable ConfirmationDialogType that subclasses set through setViewModel. The
 * static inflate methods build the bound view hierarchy from R.layout.dialog_user_confirmation and
 * return it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

import dialog.ConfirmationDialogType;

public abstract class DialogUserConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageText;

    @Nullable
    protected ConfirmationDialogType viewModel;

    protected DialogUserConfirmationBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final Button positiveButton,
            @NonNull final TextView titleText,
            @NonNull final Button negativeButton,
            @NonNull final TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    @NonNull
    public static DialogUserConfirmationBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses the default binding component, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUserConfirmationBinding inflateWithComponent(
            @NonNull final LayoutInflater inflater,
            @Nullable final Object bindingComponent
    ) {
        // The null parent and attachToRoot false create a detached hierarchy, so the caller must
        // place binding.getRoot() in the dialog itself. The cast throws ClassCastException if the
        // layout's binding is not of this type.
        return (DialogUserConfirmationBinding) ViewDataBinding.inflateInternal(
                inflater
                , R.layout.dialog_user_confirmation
                , null
                , false
                , bindingComponent
        );
    }

    public abstract void setViewModel(@Nullable final ConfirmationDialogType viewModel);

}
