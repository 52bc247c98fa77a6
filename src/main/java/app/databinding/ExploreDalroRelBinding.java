/*
 * Base data-binding class for a list screen with pull-to-refresh. It holds the RecyclerView and a
 * SwipeRefreshLayout as final fields, and two nullable variables for subclasses to bind: a view
 * state and a view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysazo.travel.ui.explore.dalrorel.ExploreDalroRelViewModel;

import dalrorel.DalroRelView;

public abstract class ExploreDalroRelBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Nullable
    protected DalroRelView viewState;
    @Nullable
    protected ExploreDalroRelViewModel viewModel;

    protected ExploreDalroRelBinding(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefresh
    ) {
        // The base constructor receives only the component, the root and the observable count; the
        // view fields are assigned after it returns.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
