/*
 * Abstract data-binding base that holds a title string for a subclass; it declares no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {

    protected String title;
    protected ItemTitleBinding(Object bindingComponent, View root, int localFieldCount ) {
        super(bindingComponent, root, localFieldCount);
    }
}
