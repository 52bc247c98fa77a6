/*
 * Declares an abstract base for a train reservation form binding that holds eleven views and a
 * TrainReservationViewModel. Its static inflate methods build the concrete binding from layout
 * fragment_train_reservation. The short inflate overload supplies DataBindingUtil's default
 * component and delegates to the long one, which calls inflateInternal with that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.add.mail.TrainReservationViewModel;

public abstract class TrainReservationBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout firstContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText keywordInput;
    @NonNull
    public final TextView resultText;
    /**
     * Starts null and is not set anywhere in this class.
     */
    protected TrainReservationViewModel viewModel;

    /**
     * The eleven views arrive in a fixed order that callers must keep, because several share a
     * type and a swap would still compile; for example, firstInput, secondInput and keywordInput
     * are all EditText.
     */
    protected TrainReservationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , LinearLayout firstContainer
        , ConstraintLayout rootLayout
        , LinearLayout secondContainer
        , TextView firstLabel
        , TextView secondLabel
        , Button actionButton
        , EditText firstInput
        , EditText secondInput
        , EditText keywordInput
        , TextView resultText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.firstContainer = firstContainer;
        this.rootLayout = rootLayout;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.keywordInput = keywordInput;
        this.resultText = resultText;
    }
    public abstract void setViewModel(@Nullable com.sysazo.travel.ui.reservation.add.mail.TrainReservationViewModel ViewModel);
    @NonNull
    public static TrainReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflater uses root's layout parameters without adding the
        // view to it; with true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TrainReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is an untyped Object that is passed unchanged to inflateInternal,
        // and the type argument makes the result a TrainReservationBinding.
        return ViewDataBinding.<TrainReservationBinding>inflateInternal(inflater, com.sysazo.travel.R.layout.fragment_train_reservation, root, attachToRoot, component);
    }
}
