/*
 * Base data binding type for the login top screen, holding final references to its labels,
 * dividers, buttons, auto-login checkbox, logo, layouts and toolbar, along with a bindable view
 * model. A subclass supplies every view through the constructor and must implement setModel to
 * accept the model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.LoginTopViewModel;

public abstract class LoginTopBinding extends ViewDataBinding {
    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final TextView passwordLabel;

    @NonNull
    public final View emailDivider;

    @NonNull
    public final View passwordDivider;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout registerLayout;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final TextView registerText;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final TextView socialText;

    @NonNull
    public final ConstraintLayout socialLayout;

    @NonNull
    public final TextView guestText;

    @NonNull
    public final Button guestButton;

    @NonNull
    public final TextView orText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final CheckBox autoLoginCheckBox;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View topDivider;

    /**
     * Left null by the constructor; only a subclass writes it, and this class has no getter for
     * it.
     */
    @Bindable
    protected LoginTopViewModel viewModel;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each view field is final and set only here, so a subclass passes all of them at once in this
     * parameter order, which differs from the field order; swapping two views of the same type
     * still compiles but wires the wrong view to a field.
     */
    protected LoginTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, CheckBox autoLoginCheckBox, ImageButton closeButton, Button loginButton,
            TextView emailLabel, TextView passwordLabel, View emailDivider, View passwordDivider,
            TextView socialText, ConstraintLayout socialLayout, ImageView logoImage, View leftDivider,
            View rightDivider, TextView orText, ConstraintLayout registerLayout, TextView registerText,
            Button signUpButton, TextView guestText, Button guestButton, View bottomDivider,
            View topDivider, TextView footerText, ConstraintLayout footerLayout, Toolbar toolbar) {
        // The first three arguments go to ViewDataBinding; _localFieldCount is the number of
        // observable slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.autoLoginCheckBox = autoLoginCheckBox;
        this.closeButton = closeButton;
        this.loginButton = loginButton;
        this.emailLabel = emailLabel;
        this.passwordLabel = passwordLabel;
        this.emailDivider = emailDivider;
        this.passwordDivider = passwordDivider;
        this.socialText = socialText;
        this.socialLayout = socialLayout;
        this.logoImage = logoImage;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.orText = orText;
        this.registerLayout = registerLayout;
        this.registerText = registerText;
        this.signUpButton = signUpButton;
        this.guestText = guestText;
        this.guestButton = guestButton;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    /**
     * Abstract and named setModel, so how the model reaches viewModel and the views is decided by
     * the subclass.
     */
    public abstract void setModel(@Nullable LoginTopViewModel vm);
}
