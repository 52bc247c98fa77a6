/*
 * Declares the abstract base of an interest label binding that owns no view fields of its own.
 * Subclasses store the label and the click listener through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InterestLabelItemBinding extends ViewDataBinding {
     protected com.sysazo.travel.data.server.contents.InterestLabel mInterestLabel;
     protected app.genre.GenreAdapter.GenreClickListener mCategory;

    protected InterestLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setInterestLabel(@Nullable com.sysazo.travel.data.server.contents.InterestLabel InterestLabel);
    public abstract void setCategory(@Nullable app.genre.GenreAdapter.GenreClickListener Category);
}
