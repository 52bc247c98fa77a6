/*
 * Declares the base binding for the SelectGallaNoForPlan screen: a ConstraintLayout container with
 * a toolbar, a text view and a recycler view, plus a nullable SelectGallaNoForPlanViewModel. An
 * implementing class supplies setViewModel; getViewModel returns the last stored model, or null if
 * none has been stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanViewModel;

public abstract class SelectGallaNoForPlanBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Nullable
    protected SelectGallaNoForPlanViewModel viewModel;

    /**
     * The four views arrive already located and are kept as public final fields for direct use by
     * callers.
     */
    protected SelectGallaNoForPlanBinding(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView textView
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The base constructor must run before the final view fields can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SelectGallaNoForPlanViewModel viewModel);

    public SelectGallaNoForPlanViewModel getViewModel() {
        return viewModel;
    }
}
