/*
 * Abstract binding for the plan-duration screen. It holds a LinearLayout and a Toolbar passed in
 * by a subclass, plus the current view model, which subclasses assign in setViewModel and
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.plan.create.SetPlanDurationViewModel;

public abstract class SetPlanDurationBinding extends ViewDataBinding  {

    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Toolbar toolbar;


    protected SetPlanDurationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
    }


    public abstract void setViewModel(@Nullable SetPlanDurationViewModel ViewModel);

    public SetPlanDurationViewModel getViewModel() {
        // Null when no view model has been stored.
        return viewModel;
    }

    protected SetPlanDurationViewModel viewModel;
}
