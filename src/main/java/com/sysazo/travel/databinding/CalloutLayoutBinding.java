/*
 * Holds the views of callout_layout so callers reach its text view without repeated lookups.
 * inflate builds the view tree and passes it to bind, which looks up the one required child and
 * either wraps it or throws an exception naming the missing id.
 */
package com.sysazo.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for callout_layout, the map callout with one text.
 */
public final class CalloutLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView calloutText;

    private CalloutLayoutBinding(@NonNull View rootView, @NonNull TextView calloutText) {
        this.rootView = rootView;
        this.calloutText = calloutText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so parent must be
        // non-null when attachToParent is true or addView fails.
        View root = inflater.inflate(R.layout.callout_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalloutLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block to the shared error path, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.callout_text;
            TextView calloutText = ViewBindings.findChildViewById(rootView, id);
            if (calloutText == null) {
                break missingId;
            }

            return new CalloutLayoutBinding(rootView, calloutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
