/*
 * Exposes the views of a plan list screen as final fields set once in the constructor: a loading
 * layout, a content layout, a title, an action button and a recycler view. It also holds a
 * PlanListViewModel slot. setViewModel is abstract and left to a subclass. getViewModel returns
 * whatever the protected field holds, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.top.PlanListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class PlanListBinding extends ViewDataBinding {

    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so a subclass's setViewModel can store into it.
     */
    protected PlanListViewModel viewModel;

    protected PlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loadingLayout, ConstraintLayout contentLayout, TextView titleText, Button actionButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable PlanListViewModel viewModel);

    @Nullable
    public PlanListViewModel getViewModel() {
        return viewModel;
    }

}
