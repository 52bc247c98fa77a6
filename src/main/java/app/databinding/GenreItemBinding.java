package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.genre.GenreListAdapter;

import app.genre.InterestLabelItem;

/**
 * Binding for a genre label row: the title view, the item and the genre listener, which a
 * subclass sets and binds.
 */
public abstract class GenreItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Bindable
    protected InterestLabelItem mItem;
    @Bindable
    protected GenreListAdapter.GenreListener mGenre;

    protected GenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable InterestLabelItem item);

    public abstract void setGenre(@Nullable GenreListAdapter.GenreListener genre);
}
