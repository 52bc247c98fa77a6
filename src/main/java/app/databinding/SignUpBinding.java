/*
 * Declares an abstract base for a sign-up screen binding that holds two buttons, a toolbar and a
 * SignUpViewModel. getViewModel only returns the protected field, so it shows whatever the
 * subclass's setViewModel writes there.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.signup.SignUpViewModel;

public abstract class SignUpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Null until setViewModel is called.
     */
    protected SignUpViewModel viewModel;

    /**
     * The three views are stored once, after the component, root and observed-field count go to
     * ViewDataBinding.
     */
    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.Button secondButton
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.sysazo.travel.ui.login.signup.SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return viewModel;
    }
}
