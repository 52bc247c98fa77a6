/*
 * Abstract binding for the information fragment layout. It exposes a confirm button and title and
 * message text views, and creates instances by inflating R.layout.fragment_information through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class InformationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    protected InformationFragmentBinding(Object _bindingComponent, View root,
            int localFieldCount, Button confirmButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static InformationFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses the default binding component that DataBindingUtil keeps.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InformationFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            final Object _bindingComponent) {
        // Inflates with no parent and attachToParent false. The caller receives the root
        // unattached and must add it to a container.
        return (InformationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_information, null, false, _bindingComponent);
    }
}
