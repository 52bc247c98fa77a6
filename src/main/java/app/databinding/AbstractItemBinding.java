/*
 * Declares the base for a binding that holds one bindable InterestLabelGroup model and final
 * references to five views: two image views, a separator view, a text label and a linear layout.
 * Subclasses hand the views to the protected constructor and implement setModel to store a new
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.genre.InterestLabelGroup;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @Bindable
    protected InterestLabelGroup mModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout container;

    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , View separatorView
            , ImageView arrowIcon
            , TextView labelText
            , LinearLayout container
    ) {
        // The superclass gets the binding component, root view and local field count first; only
        // then are the five view references stored, and they never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.separatorView = separatorView;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
        this.container = container;
    }

    public abstract void setModel(@Nullable InterestLabelGroup Model);

}
