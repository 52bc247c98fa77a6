/*
 * Declares what a genre filter row binds: a title text view, plus a nullable label item and a
 * genre listener kept in protected fields. Both setters are abstract, so concrete subclasses store
 * the values and update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.genre.InterestLabelItem;
import com.sysazo.travel.ui.genre.GenreListAdapter;

public abstract class FilterItemBinding3 extends ViewDataBinding {

    @Nullable
    protected InterestLabelItem item;
    @Nullable
    protected GenreListAdapter.GenreListener genre;
    @NonNull
    public final TextView titleText;

    protected FilterItemBinding3(final Object bindingComponent, final View root, final int localFieldCount,final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable InterestLabelItem item);

    public abstract void setGenre(@Nullable GenreListAdapter.GenreListener genre);

}
