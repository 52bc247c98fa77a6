/*
 * Abstract data-binding base for the sign-in screen that exposes three Buttons, a message
 * TextView, the root ConstraintLayout and a Toolbar. It keeps a SignInViewModel that subclasses
 * set through setViewModel and that getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.signin.SignInViewModel;

public abstract class SignInBinding extends ViewDataBinding {

    @NonNull
    public final Button googleLoginButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button mailLoginButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    protected SignInViewModel viewModel;

    /**
     * Arguments are stored by position, whatever the parameter names say: the first Button becomes
     * googleLoginButton, the second loginButton and the third mailLoginButton, and contentLayout
     * becomes rootLayout.
     */
    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, Button signUpButton, TextView messageText, Button forgotButton, ConstraintLayout contentLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.googleLoginButton = loginButton;
        this.loginButton = signUpButton;
        this.messageText = messageText;
        this.mailLoginButton = forgotButton;
        this.rootLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

    @Nullable
    public SignInViewModel getViewModel() {
        return viewModel;
    }
}
