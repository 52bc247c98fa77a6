package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.sysazo.travel.ui.genre.GenreListAdapter;

import app.genre.InterestLabelItem;

/**
 * Binding for a genre label row, the {@link FilterItemBinding3} the genre list's rows are read as:
 * the item and the genre listener, which a subclass sets and binds.
 */
public abstract class GenreItemBinding extends FilterItemBinding3 {
    @Bindable
    protected InterestLabelItem mItem;
    @Bindable
    protected GenreListAdapter.GenreListener mGenre;

    protected GenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount, titleText);
    }

    public abstract void setItem(@Nullable InterestLabelItem item);

    public abstract void setGenre(@Nullable GenreListAdapter.GenreListener genre);
}
