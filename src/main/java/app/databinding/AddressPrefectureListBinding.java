/*
 * Binds the prefecture list layout, a LinearLayout root holding a RecyclerView and a Toolbar, to
 * typed fields. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id. It either returns a binding that holds all of them or throws with the name
 * of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.sysazo.travel.R;

public final class AddressPrefectureListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private AddressPrefectureListBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressPrefectureListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. Any requested attach is done by hand afterwards, so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_address_prefecture_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressPrefectureListBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error names the resource.
        int id;
        missingId: {
            // Children are checked in field order, recycler first, so when both are absent the
            // error names the recycler id.
            id = R.id.recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new AddressPrefectureListBinding((LinearLayout) rootView, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
