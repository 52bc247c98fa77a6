/*
 * View binding for a layout whose root is a LinearLayout holding a RecyclerView. bind looks the
 * list up by id, throws when it is absent, and wraps the views in a holder with final fields.
 * getRoot returns the same LinearLayout that is also exposed as contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class RecyclerContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout contentLayout;

    private RecyclerContainerBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final RecyclerView recyclerView,
            @NonNull final LinearLayout contentLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static RecyclerContainerBinding bind(@NonNull final View view) {
        // Searches the views below view for R.id.recycler_view; view itself is not matched.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView == null) {
            // The exception message carries the id's full resource name, so the failing lookup can
            // be traced to its layout.
            String missingId = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root serves as contentLayout too; a root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout contentLayout = (LinearLayout) view;
        return new RecyclerContainerBinding(
                (LinearLayout) view,
                recyclerView,
                contentLayout
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

}
