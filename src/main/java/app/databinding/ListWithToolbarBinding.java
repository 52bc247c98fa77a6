/*
 * Base class that holds the views of a layout with a toolbar, a scroll view, two RecyclerViews, an
 * action button and an empty-state text. It has no bindable variables of its own. Subclasses
 * supply the views and the observed field count through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ListWithToolbarBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topRecyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bottomRecyclerView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Toolbar toolbar;

    @SuppressWarnings("Unchecked")
    protected ListWithToolbarBinding(Object bindingComponent, @NonNull View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView topRecyclerView,
        androidx.recyclerview.widget.RecyclerView bottomRecyclerView, Button actionButton, NestedScrollView scrollView, TextView emptyText, Toolbar toolbar) {

        // Each view is stored as passed. Because the fields are final, the references stay fixed
        // for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.topRecyclerView = topRecyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

}
