/*
 * Abstract binding base with no view fields that holds an InterestLabel and a genre click listener
 * as bindable state; subclasses implement both setters and decide how the views use them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.genre.GenreAdapter;

import com.sysazo.travel.data.server.contents.InterestLabel;

public abstract class InterestLabelBinding extends ViewDataBinding {

    @Bindable
    protected InterestLabel mInterestLabel;
    @Bindable
    protected GenreAdapter.GenreClickListener mInterestCategory;

    protected InterestLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    public abstract void setInterestLabel(@Nullable InterestLabel InterestLabel);

    public abstract void setInterestCategory(@Nullable GenreAdapter.GenreClickListener InterestCategory);
}
