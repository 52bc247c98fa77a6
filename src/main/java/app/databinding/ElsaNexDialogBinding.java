/*
 * Abstract binding base for the dialog_review_promotion layout: keeps a title view, a message view
 * and three buttons, plus a bindable ElsaNexDialogViewModel that a concrete subclass stores
 * through setViewModel. inflate() builds the views with no parent and returns whatever concrete
 * binding the data binding component produces for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel;

public abstract class ElsaNexDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button neutralButton;
    @NonNull
    public final TextView messageView;

    @Bindable
    protected ElsaNexDialogViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass tracks and is
     * passed straight to ViewDataBinding.
     */
    protected ElsaNexDialogBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView titleView, Button positiveButton,
                                           Button negativeButton, Button neutralButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.messageView = messageView;
    }

    public abstract void setViewModel(@Nullable ElsaNexDialogViewModel viewModel);

    @Nullable
    public ElsaNexDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ElsaNexDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component last set through DataBindingUtil.setDefaultComponent, or null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ElsaNexDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // With a null parent and attachToRoot false the root comes back detached and without
        // layout params from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_review_promotion, null, false,
                component);
    }

}
