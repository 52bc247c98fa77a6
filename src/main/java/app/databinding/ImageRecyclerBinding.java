/*
 * Looks up the image and recycler views of a ConstraintLayout-rooted layout by id and holds them,
 * failing at once when either is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ImageRecyclerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView recyclerView;

    private ImageRecyclerBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
                                 @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ImageRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so leaving the labeled block reports the first child not
        // found, checked image first, then recycler view.
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ImageRecyclerBinding((ConstraintLayout) rootView, image, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as a NullPointerException naming the resource in its full
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
