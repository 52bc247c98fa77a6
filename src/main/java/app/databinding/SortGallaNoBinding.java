/*
 * Declares the views of a list layout (a RecyclerView, a text view, a container and a toolbar)
 * with a bindable SortGallaNoForPlanViewModel. A subclass implements setViewModel, and
 * getViewModel returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.create.from.collection.SortGallaNoForPlanViewModel;

public abstract class SortGallaNoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns the field as stored.
     */
    @Bindable
    protected SortGallaNoForPlanViewModel viewModel;

    /**
     * Stores only the four views; no view model is set here.
     */
    protected SortGallaNoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final RecyclerView recyclerView, final TextView textView, final ConstraintLayout container, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SortGallaNoForPlanViewModel viewModel);

    public SortGallaNoForPlanViewModel getViewModel() {
        return viewModel;
    }
}
