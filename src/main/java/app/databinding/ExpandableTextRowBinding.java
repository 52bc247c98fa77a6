/*
 * Binds an inflated expandable-text row to typed view fields. The static bind method looks up
 * three child views by resource ID under a ConstraintLayout root and passes them to the private
 * constructor. Callers then reach the views through public fields and getRoot. bind either returns
 * a fully populated binding or throws, so no partial instance is ever built.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ExpandableTextRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView closeTextView;

    @NonNull
    public final TextView openTextView;

    @NonNull
    public final View separateLine;

    private ExpandableTextRowBinding(@NonNull ConstraintLayout root, @NonNull TextView closeTextView,
                                     @NonNull TextView openTextView, @NonNull View separateLine) {
        this.root = root;
        this.closeTextView = closeTextView;
        this.openTextView = openTextView;
        this.separateLine = separateLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableTextRowBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // of the lookup that failed, and the exception message below can name it.
        int id;
        missingId:
        {
            id = R.id.close_text;
            // Lookups run in a fixed order and stop at the first miss; if both close_text and
            // open_text are absent, the message names close_text.
            TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
            if (closeTextView == null) {
                break missingId;
            }

            id = R.id.open_text;
            TextView openTextView = ViewBindings.findChildViewById(rootView, id);
            if (openTextView == null) {
                break missingId;
            }

            id = R.id.separate_line;
            View separateLine = ViewBindings.findChildViewById(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout; a root of any other type
            // throws ClassCastException here, even after all three children were found.
            return new ExpandableTextRowBinding((ConstraintLayout) rootView, closeTextView, openTextView,
                    separateLine);
        }
        // This line is reached only through a break; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
