/*
 * Base binding for the select-insert-position screen: five view references set once by the
 * constructor, plus a bindable SelectInsertPositionViewModel read through getViewModel.
 * setViewModel is abstract and left to a subclass. Both inflate overloads end in inflateInternal
 * with fragment_select_insert_position; the three-argument form supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class SelectInsertPositionBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * mViewModel starts null, so getViewModel returns null until a subclass stores a value.
     */
    @Bindable
    protected SelectInsertPositionViewModel mViewModel;
    protected SelectInsertPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyText
        , LoadingLayout loadingLayout
        , RecyclerView recyclerView
        , ConstraintLayout rootLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable SelectInsertPositionViewModel viewModel);

    @Nullable
    public SelectInsertPositionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectInsertPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates so that callers which pass no component share the same path as the
        // explicit-component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectInsertPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal building this binding type for the layout;
        // attachToRoot is passed through unchanged.
        return (SelectInsertPositionBinding)inflateInternal(inflater, R.layout.fragment_select_insert_position, root, attachToRoot, component);
    }
}
