/*
 * Base binding for a selection item with no view fields and one variable, a genre click listener
 * kept in mItemContent and set through the abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.genre.GenreAdapter;

public abstract class SelectionItemBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected GenreAdapter.GenreClickListener mItemContent;

    protected SelectionItemBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(@Nullable GenreAdapter.GenreClickListener Item);

}
